/*
 * Mutable bean for one user's membership in a subscription, with the email and phone number used
 * to reach them. The accessors copy values in and out without checks.
 */
package com.jallebex.gnservice.persistence.dto;

/**
 * A user subscribed to a notification subscription.
 */
public class UserSubscribedNotificationDto {

    /**
     * Primitive int, so an unset row id reads 0.
     */
    private int usersSubscribedNotificationId;
    private String userId;
    private String userEmail;
    private String userPhoneNo;
    /**
     * Boxed Integer, unlike the row id above, so a missing subscription id stays null. Unboxing it
     * to int would throw NullPointerException.
     */
    private Integer subscriptionId;

    public int getUsersSubscribedNotificationId() {
        return usersSubscribedNotificationId;
    }

    public void setUsersSubscribedNotificationId(int usersSubscribedNotificationId) {
        this.usersSubscribedNotificationId = usersSubscribedNotificationId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserPhoneNo() {
        return userPhoneNo;
    }

    public void setUserPhoneNo(String userPhoneNo) {
        this.userPhoneNo = userPhoneNo;
    }

    public Integer getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(Integer subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

}
