/*
 * JPA entity for a row of glam_transaction, holding an id and a start value and an end value.
 */
package com.jallebex.gnservice.persistence.glamdbo;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "glam_transaction")

public class glam_transaction {

	/**
	 * No generator is declared, so the caller supplies the id before persisting.
	 */
	@Id
	@Basic(optional = false)
	@Column(name = "transaction_id")
	private String transactionId;

	/**
	 * Stored as Integer rather than a date type, so null means no value and any conversion to a
	 * date is left to callers.
	 */
	@Column(name = "transaction_date_start")
	private Integer transactionDateStart;
	
	@Column(name = "transaction_date_end")
	private Integer transactionDateEnd;

	public String getTransactionId() {
		return transactionId;
	}

	public Integer getTransactionDateStart() {
		return transactionDateStart;
	}

	public Integer getTransactionDateEnd() {
		return transactionDateEnd;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public void setTransactionDateStart(Integer transactionDateStart) {
		this.transactionDateStart = transactionDateStart;
	}

	public void setTransactionDateEnd(Integer transactionDateEnd) {
		this.transactionDateEnd = transactionDateEnd;
	}
	
}
