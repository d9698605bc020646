package com.jallebex.gnservice.persistence.dto;

/**
 * Mutable holder for a notification definition. Its int fields read 0 until set.
 */
public class GnNotificationDto {
	
	private int notificationId;
    private String notificationDesc;
    private int severityId;
    /**
     * Stored as a plain int; nothing here limits its range.
     */
    private int notificationColour;
    
	/**
	 * @return the notificationId
	 */
	public int getNotificationId() {
		return notificationId;
	}
	/**
	 * @return the notificationDesc
	 */
	public String getNotificationDesc() {
		return notificationDesc;
	}
	/**
	 * @return the severityId
	 */
	public int getSeverityId() {
		return severityId;
	}
	/**
	 * @return the notificationColour
	 */
	public int getNotificationColour() {
		return notificationColour;
	}
	/**
	 * @param notificationId the notificationId to set
	 */
	public void setNotificationId(int notificationId) {
		this.notificationId = notificationId;
	}
	/**
	 * @param notificationDesc the notificationDesc to set
	 */
	public void setNotificationDesc(String notificationDesc) {
		this.notificationDesc = notificationDesc;
	}
	/**
	 * @param severityId the severityId to set
	 */
	public void setSeverityId(int severityId) {
		this.severityId = severityId;
	}
	/**
	 * @param notificationColour the notificationColour to set
	 */
	public void setNotificationColour(int notificationColour) {
		this.notificationColour = notificationColour;
	}
    
    

}
