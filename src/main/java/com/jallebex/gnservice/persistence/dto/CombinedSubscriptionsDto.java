/*
 * Groups one notification subscription's settings (id, description, notification id, limit, time
 * frame, communication method and address) with the lists of lock, key and key-holder
 * subscriptions and the users subscribed to it. It has only getters and setters and does no
 * checks.
 */
package com.jallebex.gnservice.persistence.dto;

import java.util.List;

public class CombinedSubscriptionsDto {

	/**
	 * The ids, limit and time frame are primitive ints, so an unset value reads as 0 and cannot be
	 * told apart from a real 0.
	 */
	private int subscriptionId;
	private String notificationDesc;
	private int notificationId, notificationLimit,  timeFrame;
	private String communicationMethod;
	private String communicationAddress;
	/**
	 * The four lists are null until set, and the getters return the stored list itself, so a
	 * caller that adds to a returned list changes this object.
	 */
	private List<LockSubscriptionDto> lockSubscriptions;
	private List<KeySubscriptionDto> keySubscriptions;
	private List<KeyHolderSubscriptionDto> keyHolderSubscriptions;
	private List<UserSubscribedNotificationDto> usersSubscribed;
	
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
	public List<LockSubscriptionDto> getLockSubscriptions() {
		return lockSubscriptions;
	}
	public void setLockSubscriptions(List<LockSubscriptionDto> lockSubscriptions) {
		this.lockSubscriptions = lockSubscriptions;
	}
	public List<KeySubscriptionDto> getKeySubscriptions() {
		return keySubscriptions;
	}
	public void setKeySubscriptions(List<KeySubscriptionDto> keySubscriptions) {
		this.keySubscriptions = keySubscriptions;
	}
	public List<KeyHolderSubscriptionDto> getKeyHolderSubscriptions() {
		return keyHolderSubscriptions;
	}
	public void setKeyHolderSubscriptions(List<KeyHolderSubscriptionDto> keyHolderSubscriptions) {
		this.keyHolderSubscriptions = keyHolderSubscriptions;
	}
	public List<UserSubscribedNotificationDto> getUsersSubscribed() {
		return usersSubscribed;
	}
	public void setUsersSubscribed(List<UserSubscribedNotificationDto> usersSubscribed) {
		this.usersSubscribed = usersSubscribed;
	}

}
