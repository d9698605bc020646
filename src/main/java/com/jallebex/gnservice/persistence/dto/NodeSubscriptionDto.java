package com.jallebex.gnservice.persistence.dto;

import java.util.Hashtable;
import java.util.List;

/**
 * <p>
 * <b>Purpose:</b> This class is used to define the object used for user
 * registration for Node Subscription
 */
public class NodeSubscriptionDto implements IHeaderSettings {

	public String userId;

	public List<UserDetailsToSubscribeDto> userList;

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
	public Hashtable<String, String> headers;
	public Hashtable<String, String> parameters;
	@Override
	public Hashtable<String, String> getHeaders() {
		return headers;
	}
	@Override
	public void setHeaders(Hashtable<String, String> headers) {
		this.headers = headers;
	}
	@Override
	public Hashtable<String, String> getParameters() {
		return parameters;
	}
	@Override
	public void setParameters(Hashtable<String, String> parameters) {
		this.parameters = parameters;
	}
}
