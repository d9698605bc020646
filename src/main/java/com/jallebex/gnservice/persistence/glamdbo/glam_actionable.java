/*
 * JPA entity for one row of the glam_actionable table, keyed by a string action id. Plain string
 * columns hold the ids of the related access point, access object, user, stakeholder and
 * transaction. Five one-to-one associations reuse those same columns to load the related entities.
 * The associations are read-only, so the stored links change only through the id setters. A
 * dangling id loads as a null association instead of failing the load.
 */
package com.jallebex.gnservice.persistence.glamdbo;

import java.sql.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

@Entity
@Table(name = "glam_actionable")

public class glam_actionable {

    /**
     * No generation strategy is declared, so the caller must set the id before the entity is
     * persisted.
     */
    @Id
    @Column(name = "action_id")
    protected String actionId;
    
    @Column(name = "action_type")
    protected String action_type;

    @Column(name = "access_object_id")
    protected String accessObjectId;

    @Column(name = "access_point_id")
    protected String accessPointId;

    @Column(name = "usr_id")
    protected String usrId;

    @Column(name = "action_state")
    protected String actionState;

    @Column(name = "changed_by")
    protected String changedBy;

    /**
     * Mapped as java.sql.Date, which JDBC binds to an SQL DATE.
     */
    @Column(name = "changed_on")
    protected Date changeOn;

    @Column(name = "stakeholder_id")
    protected String stakeholderId;

    @Column(name = "transaction_id")
    protected String transactionId;

    /**
     * Wrapper types let these columns read back as null when the row has no value.
     */
    @Column(name = "clearable")
    protected Byte clearable;

    @Column(name = "time_action_logged")
    protected Integer timeActionLogged;

    @Column(name = "last_changed_by")
    protected String lastChangedBy;

    
    /**
     * Shares access_point_id with accessPointId but is marked insertable and updatable false, so
     * only accessPointId is written. With NotFoundAction.IGNORE, an id that matches no lock row
     * leaves this field null.
     */
    @JoinColumn(name = "access_point_id", referencedColumnName = "access_point_id", insertable = false, updatable = false)
    @OneToOne(optional = true)
    @NotFound(action = NotFoundAction.IGNORE)
    protected glam_lock lock;

    /**
     * Joined on access_object_id, read-only in the same way as lock.
     */
    @JoinColumn(name = "access_object_id", referencedColumnName = "access_object_id", insertable = false, updatable = false)
    @OneToOne(optional = true)
    @NotFound(action = NotFoundAction.IGNORE)
    protected glam_key key;


    /**
     * Resolves usrId against the user table's usr_id column.
     */
    @JoinColumn(name = "usr_id", referencedColumnName = "usr_id", insertable = false, updatable = false)
    @OneToOne(optional = true)
    @NotFound(action = NotFoundAction.IGNORE)
    protected glam_user keyholder;
    
    /**
     * Maps stakeholder_id in this table to the sh_id column of the stakeholder table, not to a
     * column with the same name.
     */
    @JoinColumn(name = "stakeholder_id", referencedColumnName = "sh_id", insertable = false, updatable = false)
    @OneToOne(optional = true)
    @NotFound(action = NotFoundAction.IGNORE)
    protected glam_stakeholder stakeholder;
    
    @JoinColumn(name = "transaction_id", referencedColumnName = "transaction_id", insertable = false, updatable = false)
    @OneToOne(optional = true)
    @NotFound(action = NotFoundAction.IGNORE)
    protected glam_transaction transaction;


	public String getActionId() {
		return actionId;
	}


	public void setActionId(String actionId) {
		this.actionId = actionId;
	}


	public String getAction_type() {
		return action_type;
	}


	public void setAction_type(String action_type) {
		this.action_type = action_type;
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


	public String getChangedBy() {
		return changedBy;
	}


	public void setChangedBy(String changedBy) {
		this.changedBy = changedBy;
	}


	public Date getChangeOn() {
		return changeOn;
	}


	public void setChangeOn(Date changeOn) {
		this.changeOn = changeOn;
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


	public Byte getClearable() {
		return clearable;
	}


	public void setClearable(Byte clearable) {
		this.clearable = clearable;
	}


	public Integer getTimeActionLogged() {
		return timeActionLogged;
	}


	public void setTimeActionLogged(Integer timeActionLogged) {
		this.timeActionLogged = timeActionLogged;
	}


	public String getLastChangedBy() {
		return lastChangedBy;
	}


	public void setLastChangedBy(String lastChangedBy) {
		this.lastChangedBy = lastChangedBy;
	}


	public glam_lock getLock() {
		return lock;
	}


	public glam_key getKey() {
		return key;
	}


	public glam_user getKeyholder() {
		return keyholder;
	}


	public glam_stakeholder getStakeholder() {
		return stakeholder;
	}


	public glam_transaction getTransaction() {
		return transaction;
	}


	/**
	 * Changing an association here does not change the stored foreign-key column, because the join
	 * column is read-only. Set the matching id field to persist the link, for example
	 * setAccessPointId for the lock.
	 */
	public void setLock(glam_lock lock) {
		this.lock = lock;
	}


	public void setKey(glam_key key) {
		this.key = key;
	}


	public void setKeyholder(glam_user keyholder) {
		this.keyholder = keyholder;
	}


	public void setStakeholder(glam_stakeholder stakeholder) {
		this.stakeholder = stakeholder;
	}


	public void setTransaction(glam_transaction transaction) {
		this.transaction = transaction;
	}

   

}
