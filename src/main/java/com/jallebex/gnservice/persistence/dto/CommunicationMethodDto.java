package com.jallebex.gnservice.persistence.dto;

/**
 * The address a notification is sent to, per notification id.
 */
public class CommunicationMethodDto {

    private int notificationId;
    private String address;

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
