package com.jallebex.gnservice.persistence.dto;

import java.util.List;

/**
 * Mutable holder for lock fields. Primitive fields default to 0, 0.0 or false, so an unset value
 * cannot be told apart from a real one.
 */
public class AlarmLockDto {
	
	private String lockId;
	private long lockTagId;
	private String lockDescription;
	/**
	 * Together with lockLatitude, an unset position reads as 0.0, 0.0, which is also a valid
	 * coordinate.
	 */
	private double lockLongitude;
	private double lockLatitude;
	private String lockState;
	/**
	 * The accessors are isIsDeleted and setIsDeleted, so bean introspection sees a property named
	 * isDeleted. Renaming the field or either accessor changes that name.
	 */
	private boolean isDeleted;
	private String lockCommissionState;
	private String lockSafeState;
	private long lastStatusChange;
	private String lockComment;	
	/**
	 * Elements are untyped, and toString prints each through its own toString.
	 */
	private List<Object> tags;
	private List<Object> domains;
	private List<Object> stakeholders;
	private Object replacementRfId;
	private Object replacementSerialNo;
	private Integer type;
	private boolean inLockDown;
	private String shareStatus;
	private Object outZoneRadius;
	private Object outZoneLon;
	private Object outZoneLat;
	private Object outZoneAlarmEnabled;	
	private String commsInterface;
	/**
	 * Held as Object; toString embeds whatever its own toString returns.
	 */
	private Object device;
	/**
	 * @return the lockId
	 */
	public String getLockId() {
		return lockId;
	}
	/**
	 * @param lockId the lockId to set
	 */
	public void setLockId(String lockId) {
		this.lockId = lockId;
	}
	/**
	 * @return the lockTagId
	 */
	public long getLockTagId() {
		return lockTagId;
	}
	/**
	 * @param lockTagId the lockTagId to set
	 */
	public void setLockTagId(long lockTagId) {
		this.lockTagId = lockTagId;
	}
	/**
	 * @return the lockDescription
	 */
	public String getLockDescription() {
		return lockDescription;
	}
	/**
	 * @param lockDescription the lockDescription to set
	 */
	public void setLockDescription(String lockDescription) {
		this.lockDescription = lockDescription;
	}
	/**
	 * @return the lockLongitude
	 */
	public double getLockLongitude() {
		return lockLongitude;
	}
	/**
	 * @param lockLongitude the lockLongitude to set
	 */
	public void setLockLongitude(double lockLongitude) {
		this.lockLongitude = lockLongitude;
	}
	/**
	 * @return the lockLatitude
	 */
	public double getLockLatitude() {
		return lockLatitude;
	}
	/**
	 * @param lockLatitude the lockLatitude to set
	 */
	public void setLockLatitude(double lockLatitude) {
		this.lockLatitude = lockLatitude;
	}
	/**
	 * @return the lockState
	 */
	public String getLockState() {
		return lockState;
	}
	/**
	 * @param lockState the lockState to set
	 */
	public void setLockState(String lockState) {
		this.lockState = lockState;
	}
	/**
	 * @return the isDeleted
	 */
	public boolean isIsDeleted() {
		return isDeleted;
	}
	/**
	 * @param isDeleted the isDeleted to set
	 */
	public void setIsDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}
	/**
	 * @return the lockCommissionState
	 */
	public String getLockCommissionState() {
		return lockCommissionState;
	}
	/**
	 * @param lockCommissionState the lockCommissionState to set
	 */
	public void setLockCommissionState(String lockCommissionState) {
		this.lockCommissionState = lockCommissionState;
	}
	/**
	 * @return the lockSafeState
	 */
	public String getLockSafeState() {
		return lockSafeState;
	}
	/**
	 * @param lockSafeState the lockSafeState to set
	 */
	public void setLockSafeState(String lockSafeState) {
		this.lockSafeState = lockSafeState;
	}
	/**
	 * @return the lastStatusChange
	 */
	public long getLastStatusChange() {
		return lastStatusChange;
	}
	/**
	 * @param lastStatusChange the lastStatusChange to set
	 */
	public void setLastStatusChange(long lastStatusChange) {
		this.lastStatusChange = lastStatusChange;
	}
	/**
	 * @return the lockComment
	 */
	public String getLockComment() {
		return lockComment;
	}
	/**
	 * @param lockComment the lockComment to set
	 */
	public void setLockComment(String lockComment) {
		this.lockComment = lockComment;
	}
	/**
	 * @return the tags
	 */
	public List<Object> getTags() {
		return tags;
	}
	/**
	 * @param tags the tags to set
	 */
	public void setTags(List<Object> tags) {
		this.tags = tags;
	}
	/**
	 * @return the domains
	 */
	public List<Object> getDomains() {
		return domains;
	}
	/**
	 * @param domains the domains to set
	 */
	public void setDomains(List<Object> domains) {
		this.domains = domains;
	}
	/**
	 * @return the stakeholders
	 */
	public List<Object> getStakeholders() {
		return stakeholders;
	}
	/**
	 * @param stakeholders the stakeholders to set
	 */
	public void setStakeholders(List<Object> stakeholders) {
		this.stakeholders = stakeholders;
	}
	/**
	 * @return the replacementRfId
	 */
	public Object getReplacementRfId() {
		return replacementRfId;
	}
	/**
	 * @param replacementRfId the replacementRfId to set
	 */
	public void setReplacementRfId(Object replacementRfId) {
		this.replacementRfId = replacementRfId;
	}
	/**
	 * @return the replacementSerialNo
	 */
	public Object getReplacementSerialNo() {
		return replacementSerialNo;
	}
	/**
	 * @param replacementSerialNo the replacementSerialNo to set
	 */
	public void setReplacementSerialNo(Object replacementSerialNo) {
		this.replacementSerialNo = replacementSerialNo;
	}
	/**
	 * @return the type
	 */
	public Integer getType() {
		return type;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(Integer type) {
		this.type = type;
	}
	/**
	 * @return the inLockDown
	 */
	public boolean isInLockDown() {
		return inLockDown;
	}
	/**
	 * @param inLockDown the inLockDown to set
	 */
	public void setInLockDown(boolean inLockDown) {
		this.inLockDown = inLockDown;
	}
	/**
	 * @return the shareStatus
	 */
	public String getShareStatus() {
		return shareStatus;
	}
	/**
	 * @param shareStatus the shareStatus to set
	 */
	public void setShareStatus(String shareStatus) {
		this.shareStatus = shareStatus;
	}
	/**
	 * @return the outZoneRadius
	 */
	public Object getOutZoneRadius() {
		return outZoneRadius;
	}
	/**
	 * @param outZoneRadius the outZoneRadius to set
	 */
	public void setOutZoneRadius(Object outZoneRadius) {
		this.outZoneRadius = outZoneRadius;
	}
	/**
	 * @return the outZoneLon
	 */
	public Object getOutZoneLon() {
		return outZoneLon;
	}
	/**
	 * @param outZoneLon the outZoneLon to set
	 */
	public void setOutZoneLon(Object outZoneLon) {
		this.outZoneLon = outZoneLon;
	}
	/**
	 * @return the outZoneLat
	 */
	public Object getOutZoneLat() {
		return outZoneLat;
	}
	/**
	 * @param outZoneLat the outZoneLat to set
	 */
	public void setOutZoneLat(Object outZoneLat) {
		this.outZoneLat = outZoneLat;
	}
	/**
	 * @return the outZoneAlarmEnabled
	 */
	public Object getOutZoneAlarmEnabled() {
		return outZoneAlarmEnabled;
	}
	/**
	 * @param outZoneAlarmEnabled the outZoneAlarmEnabled to set
	 */
	public void setOutZoneAlarmEnabled(Object outZoneAlarmEnabled) {
		this.outZoneAlarmEnabled = outZoneAlarmEnabled;
	}
	/**
	 * @return the commsInterface
	 */
	public String getCommsInterface() {
		return commsInterface;
	}
	/**
	 * @param commsInterface the commsInterface to set
	 */
	public void setCommsInterface(String commsInterface) {
		this.commsInterface = commsInterface;
	}
	/**
	 * @return the device
	 */
	public Object getDevice() {
		return device;
	}
	/**
	 * @param device the device to set
	 */
	public void setDevice(Object device) {
		this.device = device;
	}
	
	///////  TOSTRING   ///////

	@Override
	public String toString() {
		// A null or empty tags, domains or stakeholders list prints as an empty brace block.
		String allTags = "Tags : { \n";
		// Calls tag.toString() directly, so a null element throws NullPointerException.
		for (Object tag : tags == null ? List.of() : tags) {
			allTags = allTags + "\t" + tag.toString() + "\n";
		}
		allTags = allTags + "}";
		
		String allDomains = "Domains : { \n";
		// As with tags, a null element throws NullPointerException here.
		for (Object domain : domains == null ? List.of() : domains) {
			allDomains = allDomains + "\t" + domain.toString() + "\n";
		}
		allDomains = allDomains + "}";

		String allStakeHolders = "Stakeholders : { \n";
		// Concatenates the element without calling toString, so a null stakeholder prints "null"
		// instead of throwing.
		for (Object stakeholder : stakeholders == null ? List.of() : stakeholders) {
			allStakeHolders = allStakeHolders + "\t" + stakeholder + "\n";
		}
		allStakeHolders = allStakeHolders + "}";


		// Each field goes on its own line after a leading newline. The three list blocks sit
		// between the comment and replacementRfId.
		return "\n" + "Lock ID : " + lockId + "\n" +
				"Lock Tag ID : " + lockTagId + "\n" +
				"Lock Description : " + lockDescription + "\n" +
				"Lock Longitude : " + lockLongitude + "\n" +
				"Lock Latitude : " + lockLatitude + "\n" +
				"Lock State : " + lockState + "\n" +
				"Is Deleted : " + isDeleted + "\n" +
				"Lock Commission State : " + lockCommissionState + "\n" +
				"Lock Safe State : " + lockSafeState + "\n" +
				"Last Status Change : " + lastStatusChange + "\n" +
				"Lock Comment : " + lockComment + "\n" + allTags + "\n" +
				allDomains + "\n" + allStakeHolders + "\n" +
				"Replacement Rf ID : " + replacementRfId + "\n" +
				"Replacement Serial No : " + replacementSerialNo + "\n" +
				"Type : " + type + "\n" +
				"In Lock Down : " + inLockDown + "\n" +
				"Share Status : " + shareStatus + "\n" +
				"Out Zone Radius : " + outZoneRadius + "\n" +
				"Out Zone Longitude : " + outZoneLon + "\n" +
				"Out Zone Latitude : " + outZoneLat + "\n" +
				"Out Zone Alarm Enable : " + outZoneAlarmEnabled + "\n" +
				"Comms Interface : " + commsInterface + "\n" +
				"Device : " + device;
				
	}

	

}
