/*
 * Carries an alarm subscription request: the subscribing user's id, the users to subscribe, the
 * alarm type, and how and where to notify, plus whatever HeaderSettingsDto adds. Fields are public
 * and also reachable through getters and setters. Nothing here sets defaults or checks values, so
 * any field may be null.
 */
package com.jallebex.gnservice.persistence.dto;

import java.util.List;

/**
 * <p>
 * <b>Purpose:</b> This class is used to define the object used for user
 * registration for Alarm Subscription
 */
public class AlarmSubscriptionDto extends HeaderSettingsDto {

	public String userId;

	/**
	 * The setter stores the list reference as given and the getter returns that same list, with no
	 * copy.
	 */
	public List<UserDetailsToSubscribeDto> userList;

	public String alarmType;

	public String communicationMethod;

	public String communicationAddress;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public List<UserDetailsToSubscribeDto> getUserList() {
		return userList;
	}

	public void setUserList(List<UserDetailsToSubscribeDto> userList) {
		this.userList = userList;
	}

	public String getAlarmType() {
		return alarmType;
	}

	public void setAlarmType(String alarmType) {
		this.alarmType = alarmType;
	}

	public String getCommunicationAddress() {
		return communicationAddress;
	}

	public void setCommunicationAddress(String communicationAddress) {
		this.communicationAddress = communicationAddress;
	}

	public String getCommunicationMethod() {
		return communicationMethod;
	}

	public void setCommunicationMethod(String communicationMethod) {
		this.communicationMethod = communicationMethod;
	}
}
