package com.jallebex.gnservice.persistence.dto;

import java.io.Serializable;

/**
 * Data Transfer Object for the event data
 */
public class EventDto implements Serializable{
	/**
	 * No serialVersionUID is declared, so Java derives one from the class shape. Adding or
	 * removing members makes earlier serialized forms fail to load. The date is kept as a String
	 * and is never parsed here.
	 */
	private String date;
	private String notification;
	private String keyholderId;
	private String accessPointId;
	private String accessObjectId;
	/**
	 * @return the accessObjectId
	 */
	public String getAccessObjectId() {
		return accessObjectId;
	}
	/**
	 * @return the date
	 */
	public String getDate() {
		return date;
	}
	/**
	 * @return the notification
	 */
	public String getNotification() {
		return notification;
	}
	/**
	 * @return the keyholderId
	 */
	public String getKeyholderId() {
		return keyholderId;
	}
	/**
	 * @return the accessPointId
	 */
	public String getAccessPointId() {
		return accessPointId;
	}
	/**
	 * @param accessObjectId the accessObjectId to set
	 */
	public void setAccessObjectId(String accessObjectId) {
		this.accessObjectId = accessObjectId;
	}
	/**
	 * @param date the date to set
	 */
	public void setDate(String date) {
		this.date = date;
	}
	/**
	 * @param notification the notification to set
	 */
	public void setNotification(String notification) {
		this.notification = notification;
	}
	/**
	 * @param keyholderId the keyholderId to set
	 */
	public void setKeyholderId(String keyholderId) {
		this.keyholderId = keyholderId;
	}
	/**
	 * @param accessPointId the accessPointId to set
	 */
	public void setAccessPointId(String accessPointId) {
		this.accessPointId = accessPointId;
	}
	
	
	
}
