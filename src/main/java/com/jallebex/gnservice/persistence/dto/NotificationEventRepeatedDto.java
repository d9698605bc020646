/*
 * Records a notification event row that ties a user and a notification id to optional keyholder
 * and access point ids and to a count. It is a plain bean; nothing here increments the count or
 * checks the ids.
 */
package com.jallebex.gnservice.persistence.dto;

public class NotificationEventRepeatedDto {

    /** Primary key for the event */
    private int notificationEventRepeatedId;

    /** User id associated with event */
    private String userId;

    /** Keyholder id associated with event if available */
    private String keyholderId;

    /** AccessPoint id associated with event if available */
    private String accessPointId;

    /** Notification id associated with event */
    private int notificationId;

    /**
     * An int that starts at 0 and changes only through setCount, so any incrementing happens in
     * the caller, which must also guard against overflow past Integer.MAX_VALUE.
     */
    private int count;

    public int getNotificationEventRepeatedId() {
        return notificationEventRepeatedId;
    }

    public String getUserId() {
        return userId;
    }

    public String getKeyholderId() {
        return keyholderId;
    }

    public String getAccessPointId() {
        return accessPointId;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public int getCount() {
        return count;
    }

    public void setNotificationEventRepeatedId(int notificationEventRepeatedId) {
        this.notificationEventRepeatedId = notificationEventRepeatedId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setKeyholderId(String keyholderId) {
        this.keyholderId = keyholderId;
    }

    public void setAccessPointId(String accessPointId) {
        this.accessPointId = accessPointId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
