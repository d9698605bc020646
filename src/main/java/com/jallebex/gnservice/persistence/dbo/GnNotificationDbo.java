/*
 * JPA entity for table gn_notification: a notification's id, description, severity id and colour,
 * read and written through plain accessors.
 */
package com.jallebex.gnservice.persistence.dbo;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "gn_notification")
public class GnNotificationDbo {
	
	/**
	 * Not generated: callers must set the id before persisting, and since it is a primitive int an
	 * unset id is 0.
	 */
	@Id
    @Basic(optional = false)
    @Column(name = "notification_id")
    protected int notificationId;

    @Column(name = "notification_desc")
    protected String notificationDesc;
    
    /**
     * Primitive int, so it is 0 until set and cannot hold null.
     */
    @Column(name = "severity_id")
    protected int severityId;
    
    /**
     * Colour is stored as a number, not a name.
     */
    @Column(name = "notification_colour")
    protected int notificationColour;

	public int getNotificationId() {
		return notificationId;
	}

	public String getNotificationDesc() {
		return notificationDesc;
	}

	public int getSeverityId() {
		return severityId;
	}

	public int getNotificationColour() {
		return notificationColour;
	}

	public void setNotificationId(int notificationId) {
		this.notificationId = notificationId;
	}

	public void setNotificationDesc(String notificationDesc) {
		this.notificationDesc = notificationDesc;
	}

	public void setSeverityId(int severityId) {
		this.severityId = severityId;
	}

	public void setNotificationColour(int notificationColour) {
		this.notificationColour = notificationColour;
	}
	
	
}
