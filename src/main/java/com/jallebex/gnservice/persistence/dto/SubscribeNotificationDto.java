/*
 * Mutable bean pairing a notification id with its text description. The accessors only copy values
 * in and out, so nothing checks that the id and the description belong together.
 */
package com.jallebex.gnservice.persistence.dto;

/**
 * A notification chosen in a subscribe request.
 */
public class SubscribeNotificationDto {

    private int notificationId;
    private String notificationDesc;

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public String getNotificationDesc() {
        return notificationDesc;
    }

    public void setNotificationDesc(String notificationDesc) {
        this.notificationDesc = notificationDesc;
    }

}
