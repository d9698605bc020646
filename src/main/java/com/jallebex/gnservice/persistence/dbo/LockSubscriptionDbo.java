/*
 * JPA entity mapped to the lock_subscriptions table. Each row pairs a lock id string with a
 * subscription id, under a primary key generated by the database. It has the same shape as
 * KeySubscriptionDbo, with a lock id in place of the key id.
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
@Table(name = "lock_subscriptions")
public class LockSubscriptionDbo {
	
	/**
	 * The database assigns the key on insert.
	 */
	@Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "lock_subscription_id")
    protected int lockSubscriptionId;

    /**
     * No nullability constraint is declared, so a null lock id is written as is.
     */
    @Column(name = "lock_id")
    protected String lockId;
    
    /**
     * Plain int holding a subscription id with no JPA relationship behind it, and it defaults to 0
     * when never set.
     */
    @Column(name = "subscription_id")
    protected int subscriptionId;

	public int getLockSubscriptionId() {
		return lockSubscriptionId;
	}

	public String getLockId() {
		return lockId;
	}

	public int getSubscriptionId() {
		return subscriptionId;
	}

	public void setLockSubscriptionId(int lockSubscriptionId) {
		this.lockSubscriptionId = lockSubscriptionId;
	}

	public void setLockId(String lockId) {
		this.lockId = lockId;
	}

	public void setSubscriptionId(int subscriptionId) {
		this.subscriptionId = subscriptionId;
	}
      
}
