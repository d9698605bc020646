/*
 * Pairs a notification id with a count of minutes. Both are ints that default to 0, and no range
 * is enforced.
 */
package com.jallebex.gnservice.persistence.dto;

public class TimeDto {

    private int notificationId;
    private int minutes;

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }
}
