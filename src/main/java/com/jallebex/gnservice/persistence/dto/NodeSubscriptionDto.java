/*
 * Carries a node subscription request: the subscribing user's id, the users to subscribe, the node
 * types to follow, and the communication method and address, plus whatever HeaderSettingsDto adds.
 * It matches AlarmSubscriptionDto except that a list of NodeTypeDto replaces the single alarm
 * type. Nothing is defaulted or validated, so unset fields stay null.
 */
package com.jallebex.gnservice.persistence.dto;

import java.util.List;

/**
 * <p>
 * <b>Purpose:</b> This class is used to define the object used for user
 * registration for Node Subscription
 */
public class NodeSubscriptionDto extends HeaderSettingsDto {

	public String userId;

	public List<UserDetailsToSubscribeDto> userList;

	/**
	 * The setter stores the list reference as given, so the getter returns the same list the
	 * setter received.
	 */
	public List<NodeTypeDto> nodeList;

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

	public List<NodeTypeDto> getNodeList() {
		return nodeList;
	}

	public void setNodeList(List<NodeTypeDto> nodeList) {
		this.nodeList = nodeList;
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
