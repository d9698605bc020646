/*
 * JPA entity mapped to the key_subscriptions table. Each row pairs a key id string with a
 * subscription id, under a primary key generated by the database. Plain getters and setters expose
 * the columns.
 */
package com.jallebex.gnservice.persistence.dbo;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "key_subscriptions")
public class KeySubscriptionDbo {
	
	/**
	 * The database assigns the key on insert.
	 */
	@Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "key_subscriptions_id")
    protected int keySubscriptionId;

    /**
     * May be null, because no nullability constraint is declared on this column.
     */
    @Column(name = "key_id")
    protected String keyId;
    
    /**
     * Primitive int with no declared relationship, so a row built without calling
     * setSubscriptionId is saved with 0.
     */
    @Column(name = "subscription_id")
    protected int subscriptionId;

	public int getKeySubscriptionId() {
		return keySubscriptionId;
	}

	public String getKeyId() {
		return keyId;
	}

	public int getSubscriptionId() {
		return subscriptionId;
	}

	public void setKeySubscriptionId(int keySubscriptionId) {
		this.keySubscriptionId = keySubscriptionId;
	}

	public void setKeyId(String keyId) {
		this.keyId = keyId;
	}

	public void setSubscriptionId(int subscriptionId) {
		this.subscriptionId = subscriptionId;
	}
}
