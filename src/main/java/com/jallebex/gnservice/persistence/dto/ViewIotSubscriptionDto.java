/*
 * Carries one IoT subscription for display, with its id, alarm type, owning user id, the node
 * list, the subscribed users and the communication method and address, on top of the fields
 * inherited from HeaderSettingsDto. It holds data only.
 */
package com.jallebex.gnservice.persistence.dto;

import java.util.List;

public class ViewIotSubscriptionDto extends HeaderSettingsDto {
	/**
	 * The fields are public, so callers can bypass the accessors, and both routes read and write
	 * the same values.
	 */
	public Integer iotSubscriptionId;
	public String alarmType;
	public String userId;
	/**
	 * The node and user lists are null until set, and the getters return the stored list rather
	 * than a copy.
	 */
	public List<NodeTypeDto> nodeList ;
	public List<UserDetailsToSubscribeDto> userList;
	public String communicationMethod;
	public String communicationAddress;
	public Integer getIotSubscriptionId() {
		return iotSubscriptionId;
	}
	public void setIotSubscriptionId(Integer iotSubscriptionId) {
		this.iotSubscriptionId = iotSubscriptionId;
	}
	public String getAlarmType() {
		return alarmType;
	}
	public void setAlarmType(String alarmType) {
		this.alarmType = alarmType;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public List<NodeTypeDto> getNodeList() {
		return nodeList;
	}
	public void setNodeList(List<NodeTypeDto> nodeList) {
		this.nodeList = nodeList;
	}
	public List<UserDetailsToSubscribeDto> getUserList() {
		return userList;
	}
	public void setUserList(List<UserDetailsToSubscribeDto> userList) {
		this.userList = userList;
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
}
