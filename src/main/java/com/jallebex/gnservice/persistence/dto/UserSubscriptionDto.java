/*
 * Links a user id to a list of notification strings under an int row id. The fields have package
 * access, so classes in this package can read and write them without using the accessors.
 */
package com.jallebex.gnservice.persistence.dto;

import java.util.List;

public class UserSubscriptionDto {

    int userSubscriptionId;
    String userId;
    List<String> notificationList;

    public int getUserSubscriptionId() {
        return userSubscriptionId;
    }

    public String getUserId() {
        return userId;
    }

    public List<String> getNotificationList() {
        return notificationList;
    }

    public void setUserSubscriptionId(int userSubscriptionId) {
        this.userSubscriptionId = userSubscriptionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNotificationList(List<String> notificationList) {
        this.notificationList = notificationList;
    }
}
