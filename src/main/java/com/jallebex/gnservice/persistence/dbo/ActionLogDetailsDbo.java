/*
 * JPA entity for table action_log_details: one logged action with its type, the access object,
 * access point, user, stakeholder and transaction it concerns, its state, when it was logged, and
 * escalation and email tracking. Annotations sit on the fields, so JPA reads and writes the fields
 * directly, and the getters and setters pass values through unchecked. The key comes from a
 * database identity column, so it stays null until the row is inserted.
 */
package com.jallebex.gnservice.persistence.dbo;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "action_log_details")
public class ActionLogDetailsDbo {
	
	/**
	 * Assigned by the database on insert; leave it null for new rows.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name = "action_log_details_id")
	protected Integer actionLogDetailsId;

	@Column(name = "action_id")
	protected String actionId;

    @Column(name = "action_type_id")
    protected String actionTypeId;
    
    @Column(name = "access_object_id")
    protected String accessObjectId;

    @Column(name = "access_point_id")
    protected String accessPointId;
    
    @Column(name = "usr_id")
    protected String usrId;
    
    /**
     * Free text; nothing here limits it to the ActionState names.
     */
    @Column(name = "action_state")
    protected String actionState;
    
    @Column(name = "stakeholder_id")
    protected String stakeholderId;
    
    @Column(name = "transaction_id")
    protected String transactionId;
    
    /**
     * Held as an Integer, not a date type; this class sets no unit for it.
     */
    @Column(name = "time_action_logged")
    protected Integer timeActionLogged;
	
	/**
	 * Holds the key of an action_log_escalation row as a plain column; no JPA relationship is
	 * declared, so that row is neither loaded nor checked to exist.
	 */
	@Column(name = "action_log_escalation_id")
	protected Integer actionLogEscalationId;
	
	/**
	 * Plain Integer, so it is null until a level is set.
	 */
	@Column(name = "current_escalation_level")
	protected Integer currentEscalationLevel;
	   
	/**
	 * TIMESTAMP keeps both the date and the time of day in the column.
	 */
	@Column(name = "email_sent")
	@Temporal(TemporalType.TIMESTAMP)
	protected Date emailSent;
	
	public Integer getActionLogDetailsId() {
		return actionLogDetailsId;
	}

	public void setActionLogDetailsId(Integer actionLogDetailsId) {
		this.actionLogDetailsId = actionLogDetailsId;
	}

	public String getActionId() {
		return actionId;
	}

	public void setActionId(String actionId) {
		this.actionId = actionId;
	}

	public String getActionTypeId() {
		return actionTypeId;
	}

	public void setActionTypeId(String actionTypeId) {
		this.actionTypeId = actionTypeId;
	}

	public String getAccessObjectId() {
		return accessObjectId;
	}

	public void setAccessObjectId(String accessObjectId) {
		this.accessObjectId = accessObjectId;
	}

	public String getAccessPointId() {
		return accessPointId;
	}

	public void setAccessPointId(String accessPointId) {
		this.accessPointId = accessPointId;
	}

	public String getUsrId() {
		return usrId;
	}

	public void setUsrId(String usrId) {
		this.usrId = usrId;
	}

	public String getActionState() {
		return actionState;
	}

	public void setActionState(String actionState) {
		this.actionState = actionState;
	}

	public String getStakeholderId() {
		return stakeholderId;
	}

	public void setStakeholderId(String stakeholderId) {
		this.stakeholderId = stakeholderId;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public Integer getTimeActionLogged() {
		return timeActionLogged;
	}

	public void setTimeActionLogged(Integer timeActionLogged) {
		this.timeActionLogged = timeActionLogged;
	}

	public Integer getActionLogEscalationId() {
		return actionLogEscalationId;
	}

	public void setActionLogEscalationId(Integer actionLogEscalationId) {
		this.actionLogEscalationId = actionLogEscalationId;
	}
	
	public Integer getCurrentEscalationLevel() {
		return currentEscalationLevel;
	}

	public void setCurrentEscalationLevel(Integer currentEscalationLevel) {
		this.currentEscalationLevel = currentEscalationLevel;
	}

	public Date getEmailSent() {
		return emailSent;
	}

	public void setEmailSent(Date emailSent) {
		this.emailSent = emailSent;
	}
	
}
