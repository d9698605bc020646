/*
 * Plain data holder for one device's details: its id, description, type, communication, battery
 * level, identifiers, lock id and two timestamps. It has one getter and setter per field and a
 * toString that prints every field on its own labelled line.
 */
package com.jallebex.gnservice.persistence.dto;

public class AlarmDeviceDto {
	
	private Integer deviceId;
	private String deviceDescription;
	private Integer deviceType;
	private Integer deviceCommunication;
	private Integer deviceBatteryLvl;
	private String deviceEuId;
	/**
	 * The app id, app key and net id are typed Object, so whatever value type is set is kept as-is
	 * and later printed via its own toString.
	 */
	private Object deviceAppId;
	private Object deviceAppKey;
	private Object deviceNetId;
	private String devicePac;
	private String deviceLockId;
	/**
	 * The last-updated and created-on values are kept as Long numbers rather than date objects, so
	 * no conversion happens here.
	 */
	private Long deviceLastUpdated;
	private Long deviceCreatedOn;
	
	public Integer getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(Integer deviceId) {
		this.deviceId = deviceId;
	}
	public String getDeviceDescription() {
		return deviceDescription;
	}
	public void setDeviceDescription(String deviceDescription) {
		this.deviceDescription = deviceDescription;
	}
	public Integer getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(Integer deviceType) {
		this.deviceType = deviceType;
	}
	public Integer getDeviceCommunication() {
		return deviceCommunication;
	}
	public void setDeviceCommunication(Integer deviceCommunication) {
		this.deviceCommunication = deviceCommunication;
	}
	public Integer getDeviceBatteryLvl() {
		return deviceBatteryLvl;
	}
	public void setDeviceBatteryLvl(Integer deviceBatteryLvl) {
		this.deviceBatteryLvl = deviceBatteryLvl;
	}
	public String getDeviceEuId() {
		return deviceEuId;
	}
	public void setDeviceEuId(String deviceEuId) {
		this.deviceEuId = deviceEuId;
	}
	public Object getDeviceAppId() {
		return deviceAppId;
	}
	public void setDeviceAppId(Object deviceAppId) {
		this.deviceAppId = deviceAppId;
	}
	public Object getDeviceAppKey() {
		return deviceAppKey;
	}
	public void setDeviceAppKey(Object deviceAppKey) {
		this.deviceAppKey = deviceAppKey;
	}
	public Object getDeviceNetId() {
		return deviceNetId;
	}
	public void setDeviceNetId(Object deviceNetId) {
		this.deviceNetId = deviceNetId;
	}
	public String getDevicePac() {
		return devicePac;
	}
	public void setDevicePac(String devicePac) {
		this.devicePac = devicePac;
	}
	public String getDeviceLockId() {
		return deviceLockId;
	}
	public void setDeviceLockId(String deviceLockId) {
		this.deviceLockId = deviceLockId;
	}
	public Long getDeviceLastUpdated() {
		return deviceLastUpdated;
	}
	public void setDeviceLastUpdated(Long deviceLastUpdated) {
		this.deviceLastUpdated = deviceLastUpdated;
	}
	public Long getDeviceCreatedOn() {
		return deviceCreatedOn;
	}
	public void setDeviceCreatedOn(Long deviceCreatedOn) {
		this.deviceCreatedOn = deviceCreatedOn;
	}

	/**
	 * Each field is prefixed with a newline and a label, so the output starts with a blank line;
	 * unset fields print as "null", e.g. "\nDevice Id : null" for a fresh object.
	 */
	@Override
	public String toString() {
		return "\nDevice Id : "+deviceId +"\nDevice Description : "+deviceDescription+"\nDevice Type : "+deviceType+"\nDevice Communication : "+deviceCommunication
				+"\nDevice Battery Level : "+deviceBatteryLvl+"\nDevice Eu ID : "+deviceEuId+"\nDevice App Id : "+deviceAppId+"\nDevice App Key : "+deviceAppKey
				+"\nDevice Net Id : "+deviceNetId+"\nDevice Pac : "+devicePac+"\nDevice Lock Id : "+deviceLockId+"\nDevice Last Updated : "+deviceLastUpdated+"\nDevice Created On : "+deviceCreatedOn;
	}
}
