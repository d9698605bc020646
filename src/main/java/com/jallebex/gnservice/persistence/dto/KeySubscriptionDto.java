/*
 * Links one key, by its string id, to one subscription, by its int id, under its own int row id.
 * The int fields default to 0 when never set.
 */
package com.jallebex.gnservice.persistence.dto;

public class KeySubscriptionDto {

    private int keySubscriptionId;
    private String keyId;
    private int subscriptionId;

    public int getKeySubscriptionId() {
        return keySubscriptionId;
    }

    public void setKeySubscriptionId(int keySubscriptionId) {
        this.keySubscriptionId = keySubscriptionId;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public int getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(int subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

}
