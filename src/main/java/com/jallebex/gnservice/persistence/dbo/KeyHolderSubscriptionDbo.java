package com.jallebex.gnservice.persistence.dbo;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "keyholder_subscriptions")
public class KeyHolderSubscriptionDbo {

    /**
     * The id is a primitive int, so a new unsaved instance reports 0 rather than null until the
     * identity column assigns a value.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "keyholder_subscription_id")
    private int keyHolderSubscriptionId;

    @Column(name = "user_id")
    private String userId;

    /**
     * Stored as a bare int column with no JPA relationship, so nothing checks that the
     * subscription exists, and an unset value persists as 0.
     */
    @Column(name = "subscription_id")
    private int subscriptionId;

    public int getKeyHolderSubscriptionId() {
        return keyHolderSubscriptionId;
    }

    public String getUserId() {
        return userId;
    }

    public int getSubscriptionId() {
        return subscriptionId;
    }

    public void setKeyHolderSubscriptionId(int keyHolderSubscriptionId) {
        this.keyHolderSubscriptionId = keyHolderSubscriptionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSubscriptionId(int subscriptionId) {
        this.subscriptionId = subscriptionId;
    }


}
