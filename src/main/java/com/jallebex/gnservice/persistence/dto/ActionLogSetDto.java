package com.jallebex.gnservice.persistence.dto;

import java.util.List;

/**
 * Plain mutable holder; no field is checked or defaulted beyond Java's own defaults.
 */
public class ActionLogSetDto {
	
	private String type;
	/**
	 * Primitive, so it reads 0 when never set and cannot express "absent".
	 */
	private int clearTime;
	/**
	 * The list is stored and returned as given, so changes made through either reference show in
	 * both.
	 */
	private List<UserServiceDto> users;
    private String escalationLevel;
    private String userId;
    /**
     * Boxed and null until set; unboxing it into an int throws NullPointerException.
     */
    private Integer emailResendTimeout;
	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * @return the clearTime
	 */
	public int getClearTime() {
		return clearTime;
	}
	/**
	 * @param clearTime the clearTime to set
	 */
	public void setClearTime(int clearTime) {
		this.clearTime = clearTime;
	}
	/**
	 * @return the users
	 */
	public List<UserServiceDto> getUsers() {
		return users;
	}
	/**
	 * @param users the users to set
	 */
	public void setUsers(List<UserServiceDto> users) {
		this.users = users;
	}
	/**
	 * @return the escalationLevel
	 */
	public String getEscalationLevel() {
		return escalationLevel;
	}
	/**
	 * @param escalationLevel the escalationLevel to set
	 */
	public void setEscalationLevel(String escalationLevel) {
		this.escalationLevel = escalationLevel;
	}
	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}
	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * @return the emailResendTimeout
	 */
	public Integer getEmailResendTimeout() {
		return emailResendTimeout;
	}
	/**
	 * @param emailResendTimeout the emailResendTimeout to set
	 */
	public void setEmailResendTimeout(Integer emailResendTimeout) {
		this.emailResendTimeout = emailResendTimeout;
	}

	

}
