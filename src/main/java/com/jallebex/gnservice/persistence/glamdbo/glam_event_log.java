/*
 * JPA entity mapped to the glam_access_point_log table, keyed by a string log id. It stores the
 * access object, access point, keyholder and point ids as plain columns. Read-only one-to-one
 * associations on those same columns load the key, lock, user and point, and each is null when no
 * matching row exists. The notification id is read from the row but never written by this entity.
 */
package com.jallebex.gnservice.persistence.glamdbo;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

@Entity
@Table(name = "glam_access_point_log")
public class glam_event_log {
	/**
	 * Not generated, so a log id must be assigned before saving.
	 */
	@Id
	@Basic(optional = false)
	@Column(name = "access_point_log_id")
	protected String accessPointLogId;

	@Column(name = "access_object_id")
	protected String accessObjectId;

	@Column(name = "access_point_id")
	private String accessPointId;

	/**
	 * A primitive int that is never null, so a row built without setKeyLogTime is stored with 0.
	 */
	@Basic(optional = false)
	@Column(name = "key_log_time")
	private int keyLogTime;

	@Column(name = "keyholder_id")
	private String keyholderId;

	/**
	 * Marked insertable and updatable false, so its value comes only from rows already in the
	 * table.
	 */
	@Column(name = "log_notification_id", insertable = false, updatable = false) 
	private Integer notificationId;

	@Column(name = "point_id")
	private String pointId;

	/**
	 * Joins the point_id column to glam_point's key, read-only alongside the pointId field.
	 */
	@JoinColumn(name = "point_id", referencedColumnName = "point_id", insertable = false, updatable = false)
	@OneToOne(optional = true)
	@NotFound(action = NotFoundAction.IGNORE)
	protected glam_point glamPoint;

	@JoinColumn(name = "access_point_id", referencedColumnName = "access_point_id", insertable = false, updatable = false)
	@OneToOne(optional = true)
	@NotFound(action = NotFoundAction.IGNORE)
	protected glam_lock glamLock;

	/**
	 * Maps keyholder_id here to usr_id on the user table.
	 */
	@JoinColumn(name = "keyholder_id", referencedColumnName = "usr_id", insertable = false, updatable = false)
	@OneToOne(optional = true)
	@NotFound(action = NotFoundAction.IGNORE)
	protected glam_user glamKeyholder;

	@JoinColumn(name = "access_object_id", referencedColumnName = "access_object_id", insertable = false, updatable = false)
	@OneToOne(optional = true)
	@NotFound(action = NotFoundAction.IGNORE)
	protected glam_key glamKey;

	public String getAccessPointLogId() {
		return accessPointLogId;
	}

	public String getAccessObjectId() {
		return accessObjectId;
	}

	public String getAccessPointId() {
		return accessPointId;
	}

	public glam_key getGlamKey() {
		return glamKey;
	}

	public glam_user getGlamKeyholder() {
		return glamKeyholder;
	}

	public glam_lock getGlamLock() {
		return glamLock;
	}

	public glam_point getGlamPoint() {
		return glamPoint;
	}

	public int getKeyLogTime() {
		return keyLogTime;
	}

	public String getKeyholderId() {
		return keyholderId;
	}

	public Integer getNotificationId() {
		return notificationId;
	}

	public String getPointId() {
		return pointId;
	}

	public void setAccessObjectId(String accessObjectId) {
		this.accessObjectId = accessObjectId;
	}

	public void setAccessPointId(String accessPointId) {
		this.accessPointId = accessPointId;
	}

	public void setAccessPointLogId(String accessPointLogId) {
		this.accessPointLogId = accessPointLogId;
	}

	public void setGlamKey(glam_key glamKey) {
		this.glamKey = glamKey;
	}

	public void setGlamKeyholder(glam_user glamKeyholder) {
		this.glamKeyholder = glamKeyholder;
	}

	public void setGlamLock(glam_lock glamLock) {
		this.glamLock = glamLock;
	}

	public void setGlamPoint(glam_point glamPoint) {
		this.glamPoint = glamPoint;
	}

	public void setKeyLogTime(int keyLogTime) {
		this.keyLogTime = keyLogTime;
	}

	public void setKeyholderId(String keyholderId) {
		this.keyholderId = keyholderId;
	}

	/**
	 * Affects only the in-memory object, because the column is excluded from insert and update.
	 */
	public void setNotificationId(Integer notificationId) {
		this.notificationId = notificationId;
	}

	public void setPointId(String pointId) {
		this.pointId = pointId;
	}
}
