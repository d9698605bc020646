/*
 * Plain mutable bean carrying one keyholder-to-subscription link between layers. Its getters and
 * setters only read and write the three fields, with no checks and no shared state.
 */
package com.jallebex.gnservice.persistence.dto;

/**
 * Links one keyholder, given by user id, to a subscription.
 */
public class KeyHolderSubscriptionDto {

    /**
     * Row id of the link itself. As a primitive int it reads 0 until set, never null.
     */
    private int keyHolderSubscriptionId;
    private String userId;
    private int subscriptionId;

    public int getKeyHolderSubscriptionId() {
        return keyHolderSubscriptionId;
    }

    public void setKeyHolderSubscriptionId(int keyHolderSubscriptionId) {
        this.keyHolderSubscriptionId = keyHolderSubscriptionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(int subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

}
