/*
 * Mutable holder for one subscription edit: ids, a description, a limit and time frame, one
 * communication method and address, three lists of string identifiers and a list of user entries.
 * Each accessor reads or writes its field directly with no checks. The int fields stay 0 and the
 * list fields stay null until their setters are called.
 */
package com.jallebex.gnservice.persistence.dto;

import java.util.List;

public class EditSubscriptionDto {
	
	/**
	 * An int defaults to 0, so a 0 here cannot be told apart from an id that was never set.
	 */
	private int subscriptionId;
	private String notificationDesc;
	private int notificationId;
	private int notificationLimit;
	private int timeFrame;
	private String communicationMethod;
	private String communicationAddress;
	/**
	 * The three string lists start as null rather than empty, so callers must check for null
	 * before iterating.
	 */
	private List<String> lockSubscriptions;
	private List<String> keySubscriptions;
	private List<String> keyHolderSubscriptions;
	private List<UserDetailsToSubscribeDto> usersSubscribed;
	
	public int getTimeFrame() {
		return timeFrame;
	}
	public void setTimeFrame(int timeFrame) {
		this.timeFrame = timeFrame;
	}
	public int getSubscriptionId() {
		return subscriptionId;
	}
	public void setSubscriptionId(int subscriptionId) {
		this.subscriptionId = subscriptionId;
	}
	public String getNotificationDesc() {
		return notificationDesc;
	}
	public void setNotificationDesc(String notificationDesc) {
		this.notificationDesc = notificationDesc;
	}
	public int getNotificationId() {
		return notificationId;
	}
	public void setNotificationId(int notificationId) {
		this.notificationId = notificationId;
	}
	
	public int getNotificationLimit() {
		return notificationLimit;
	}
	public void setNotificationLimit(int notificationLimit) {
		this.notificationLimit = notificationLimit;
	}
	public String getCommunicationMethod() {
		return communicationMethod;
	}
	public void setCommunicationMethod(String communicationMethod) {
		this.communicationMethod = communicationMethod;
	}
	public String getCommunicationAddress() {
		return communicationAddress;
	}
	public void setCommunicationAddress(String communicationAddress) {
		this.communicationAddress = communicationAddress;
	}	
	/**
	 * Returns the stored list itself, so changes a caller makes to it are seen by this object.
	 */
	public List<String> getLockSubscriptions() {
		return lockSubscriptions;
	}
	public void setLockSubscriptions(List<String> lockSubscriptions) {
		this.lockSubscriptions = lockSubscriptions;
	}
	public List<String> getKeySubscriptions() {
		return keySubscriptions;
	}
	public void setKeySubscriptions(List<String> keySubscriptions) {
		this.keySubscriptions = keySubscriptions;
	}
	public List<String> getKeyHolderSubscriptions() {
		return keyHolderSubscriptions;
	}
	public void setKeyHolderSubscriptions(
			List<String> keyHolderSubscriptions) {
		this.keyHolderSubscriptions = keyHolderSubscriptions;
	}
	public List<UserDetailsToSubscribeDto> getUsersSubscribed() {
		return usersSubscribed;
	}
	/**
	 * Stores the caller's list reference without copying it, so later changes to that list show up
	 * here.
	 */
	public void setUsersSubscribed(
			List<UserDetailsToSubscribeDto> usersSubscribed) {
		this.usersSubscribed = usersSubscribed;
	
	}
	

}
