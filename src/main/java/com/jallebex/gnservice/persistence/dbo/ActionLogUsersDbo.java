/*
 * A JPA entity on action_log_users, one row per user that an escalation mails, tied to the
 * escalation through a plain id column. Email.sendActionLogEmail reads its email and userId and
 * skips a row whose email is empty.
 */
package com.jallebex.gnservice.persistence.dbo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A user that an action log escalation emails.
 */
@Entity
@Table(name = "action_log_users")
public class ActionLogUsersDbo {

	/**
	 * The database assigns the id on insert (IDENTITY), so it is null on a new object until it is
	 * saved. It has no getter or setter.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name = "action_log_users_id")
	protected Integer actionLogUsersId;

	/**
	 * A plain integer column, not a JPA relation, so the rows of an escalation are found by
	 * comparing this id.
	 */
	@Column(name = "action_log_escalation_id")
	protected Integer actionLogEscalationId;

	@Column(name = "user_id")
	protected String userId;

	/**
	 * If this is null or empty, the user gets no mail and only the userId is logged.
	 */
	@Column(name = "email")
	protected String email;

	@Column(name = "first_name")
	protected String firstName;

	@Column(name = "last_name")
	protected String lastName;

	public Integer getActionLogEscalationId() {
		return actionLogEscalationId;
	}

	public void setActionLogEscalationId(Integer actionLogEscalationId) {
		this.actionLogEscalationId = actionLogEscalationId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
}
