/*
 * Holds one user's notification settings: communication type names, address strings and an int
 * limit.
 */
package com.jallebex.gnservice.persistence.dto;

import java.util.List;

public class NotificationSettingsDto {

    private String userId;
    private List<String> communicationType;
    /**
     * The explicit null matches the default, so the list stays null until setAddresses is called.
     * Both lists are stored as passed, not copied.
     */
    private List<String> addresses = null;
    private int limit;

    public String getUserId() {
        return userId;
    }

    public List<String> getCommunicationType() {
        return communicationType;
    }

    public List<String> getAddresses() {
        return addresses;
    }

    public int getLimit() {
        return limit;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCommunicationType(List<String> communicationType) {
        this.communicationType = communicationType;
    }



    public void setAddresses(List<String> addresses) {
        this.addresses = addresses;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
