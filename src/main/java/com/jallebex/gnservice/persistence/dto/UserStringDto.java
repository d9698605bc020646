/*
 * Carries a user id with two extra strings, filter and secondary, all null until set. No method
 * reads or checks their contents.
 */
package com.jallebex.gnservice.persistence.dto;

public class UserStringDto {
    private String userId;
    private String filter;
    private String secondary;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getSecondary() {
        return secondary;
    }

    public void setSecondary(String secondary) {
        this.secondary = secondary;
    }
}
