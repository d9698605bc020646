/*
 * JPA entity for rows of the glam_notification table, keyed by an integer id, with a description,
 * a severity id and a colour value.
 */
package com.jallebex.gnservice.persistence.glamdbo;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "glam_notification")
public class glam_notification implements Serializable{

	/**
	 * Assigned by the caller, since no generator is declared.
	 */
	@Id
    @Basic(optional = false)
    @Column(name = "notification_id")
    private Integer notificationId;

    @Column(name = "notification_desc")
    private String notificationDesc;

    @Column(name = "severity_id")
    private Integer severityId;

    @Column(name = "notification_colour")
    private Integer notificationColour;

	public Integer getNotificationId() {
		return notificationId;
	}

	public String getNotificationDesc() {
		return notificationDesc;
	}

	public Integer getSeverityId() {
		return severityId;
	}

	public Integer getNotificationColour() {
		return notificationColour;
	}

	public void setNotificationId(Integer notificationId) {
		this.notificationId = notificationId;
	}

	public void setNotificationDesc(String notificationDesc) {
		this.notificationDesc = notificationDesc;
	}

	public void setSeverityId(Integer severityId) {
		this.severityId = severityId;
	}
	
	
	
	
}
