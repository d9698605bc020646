/*
 * Pairs a notification id with an int limit. Both default to 0, so an unset limit reads as zero.
 */
package com.jallebex.gnservice.persistence.dto;

public class LimitDto {

    private int notificationId;
    private int limit;

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
