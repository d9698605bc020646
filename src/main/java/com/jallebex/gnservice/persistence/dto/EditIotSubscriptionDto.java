/*
 * Carries the changes for one IoT subscription, namely its id, the users to subscribe and the
 * communication method and address, on top of the fields it inherits from HeaderSettingsDto.
 */
package com.jallebex.gnservice.persistence.dto;

import java.util.List;

public class EditIotSubscriptionDto extends HeaderSettingsDto {
	
	/**
	 * The fields are public and also have getters and setters; direct access and the accessors
	 * read and write the same fields.
	 */
	public Integer iotSubscriptionId;
	public List<UserDetailsToSubscribeDto> userList;
	public  String communicationAddress;
	public String communicationMethod;	
	
	
	public Integer getIotSubscriptionId() {
		return iotSubscriptionId;
	}
	public void setIotSubscriptionId(Integer iotSubscriptionId) {
		this.iotSubscriptionId = iotSubscriptionId;
	}
	public List<UserDetailsToSubscribeDto> getUserList() {
		return userList;
	}
	public void setUserList(List<UserDetailsToSubscribeDto> userList) {
		this.userList = userList;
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
