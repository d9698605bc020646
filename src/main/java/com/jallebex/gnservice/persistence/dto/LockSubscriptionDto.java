/*
 * Links one lock, by its string id, to one subscription, by its int id, under its own int row id.
 * It has the same shape as KeySubscriptionDto, but for locks.
 */
package com.jallebex.gnservice.persistence.dto;

public class LockSubscriptionDto {

    private int lockSubscriptionId;
    private String lockId;
    private int subscriptionId;

    public int getLockSubscriptionId() {
        return lockSubscriptionId;
    }

    public void setLockSubscriptionId(int lockSubscriptionId) {
        this.lockSubscriptionId = lockSubscriptionId;
    }

    public String getLockId() {
        return lockId;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public int getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(int subscriptionId) {
        this.subscriptionId = subscriptionId;
    }
}
