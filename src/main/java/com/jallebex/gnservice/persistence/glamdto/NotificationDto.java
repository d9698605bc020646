/*
 * Holds a notification's numeric ID and description as a mutable bean with a no-argument
 * constructor, getters and setters.
 */
package com.jallebex.gnservice.persistence.glamdto;

public class NotificationDto {

    private Integer notificationId;
    private String notificationDesc;

    public NotificationDto(){}

    public Integer getNotificationId() {
        return notificationId;
    }

    public String getNotificationDesc() {
        return notificationDesc;
    }

    public void setNotificationId(Integer notificationId) {
        this.notificationId = notificationId;
    }

    public void setNotificationDesc(String notificationDesc) {
        this.notificationDesc = notificationDesc;
    }

    @Override
    public String toString() {
        // Unset fields print as null; for example, ID 4 with no description gives Notification ID:
        // 4, NotificationDesc: null.
        return "Notification ID: " + notificationId + ", "
                + "NotificationDesc: " + notificationDesc;
    }
}
