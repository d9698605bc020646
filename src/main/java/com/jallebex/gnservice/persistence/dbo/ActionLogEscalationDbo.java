/*
 * JPA entity for table action_log_escalation: a row tying an action type to an escalation level, a
 * clear time, a user, an email resend timeout, the time an email was last sent and a creation
 * time. Annotations sit on the fields, so JPA uses field access, and the accessor names, such as
 * getDeleteCol, do not affect the mapping. The key is generated by a database identity column.
 */
package com.jallebex.gnservice.persistence.dbo;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "action_log_escalation")
public class ActionLogEscalationDbo {
	
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name = "action_log_escalation_id")
	protected Integer actionLogEscalationId;
	
	@Column(name = "action_type_id")
	protected String actionTypeId;
	
	/**
	 * Integer with no unit given in this class; null when unset.
	 */
	@Column(name = "action_clear_time")
	protected Integer actionClearTime;
	
	@Column(name = "escalation_level")
	protected Integer escalationLevel;
	
	/**
	 * Stores the user's id as text with no declared relationship to a user entity.
	 */
	@Column(name = "users_user_id")
	protected String usersUserId;
	
	/**
	 * Primitive boolean, so a new instance starts as false and the field can never hold null.
	 */
	@Column(name = "delete_col")
	protected boolean deleteCol;
	
	@Column(name = "email_sent")
	protected Date emailSent;
	
	/**
	 * Integer with no unit given in this class; null when unset.
	 */
	@Column(name = "email_resend_timeout")
	protected Integer emailResendTimeout;
	
	@Column(name = "escalation_created_on")
	protected Date createdOn;
	
	public Date getEmailSent() {
		return emailSent;
	}

	public void setEmailSent(Date emailSent) {
		this.emailSent = emailSent;
	}

	public boolean getDeleteCol() {
		return this.deleteCol;
	}
	
	public void setDeleteCol(boolean deleteCol) {
		this.deleteCol = deleteCol;
	}
	
	public Integer getActionLogEscalationId() {
		return actionLogEscalationId;
	}
	
	public void setActionLogEscalationId(Integer actionLogEscalationId) {
		this.actionLogEscalationId = actionLogEscalationId;
	}
	
	public String getActionTypeId() {
		return actionTypeId;
	}

	public void setActionTypeId(String actionTypeId) {
		this.actionTypeId = actionTypeId;
	}
	
	public Integer getActionClearTime() {
		return actionClearTime;
	}



	public void setActionClearTime(Integer actionClearTime) {
		this.actionClearTime = actionClearTime;
	}



	public Integer getEscalationLevel() {
		return escalationLevel;
	}



	public void setEscalationLevel(Integer escalationLevel) {
		this.escalationLevel = escalationLevel;
	}



	public String getUsersUserId() {
		return usersUserId;
	}



	public void setUsersUserId(String usersUserId) {
		this.usersUserId = usersUserId;
	}



	public Date getCreatedOn() {
		return createdOn;
	}

	public void setCreatedOn(Date createdOn) {
		this.createdOn = createdOn;
	}

	public Integer getEmailResendTimeout() {
		return emailResendTimeout;
	}

	public void setEmailResendTimeout(Integer emailResendTimeout) {
		this.emailResendTimeout = emailResendTimeout;
	}
	
}
