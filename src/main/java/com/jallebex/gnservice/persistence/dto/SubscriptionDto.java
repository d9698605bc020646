/*
 * Gathers everything for one user's subscription: notification entries, lock, key and keyholder
 * ids, per-notification limits and time frames, users, communication addresses and a communication
 * map. Each field is stored and returned as the same reference, with no copying, no defaults and
 * no cross-checks, so every list may be null.
 */
package com.jallebex.gnservice.persistence.dto;

import java.util.HashMap;
import java.util.List;

public class SubscriptionDto {

    /**
     * Both username and userId are kept, and nothing here ties one to the other.
     */
    private String username;
    private String userId;
    private List<SubscribeNotificationDto> notifications;
    private List<String> locks;
    private List<String> keys;
    private List<String> keyholders;
    /**
     * LimitDto and TimeDto entries each carry a notificationId alongside their value; nothing here
     * checks that those ids appear among the notifications.
     */
    private List<LimitDto> limits;
    private List<UserDetailsToSubscribeDto> users;
    private List<CommunicationMethodDto> addresses;
    /**
     * Declared as the concrete HashMap with Integer keys and String values, so callers must pass a
     * HashMap and not another Map type.
     */
    private HashMap<Integer, String> communication;
    private List<TimeDto> timeFrames;

    public List<TimeDto> getTimeFrames() {
        return timeFrames;
    }

    public void setTimeFrames(List<TimeDto> timeFrames) {
        this.timeFrames = timeFrames;
    }

    public List<LimitDto> getLimits() {
        return limits;
    }

    public void setLimits(List<LimitDto> limits) {
        this.limits = limits;
    }

    public List<UserDetailsToSubscribeDto> getUsers() {
        return users;
    }

    public void setUsers(List<UserDetailsToSubscribeDto> users) {
        this.users = users;
    }

    public String getUsername() {
        return username;
    }

    public String getUserId() {
        return userId;
    }

    public List<SubscribeNotificationDto> getNotifications() {
        return notifications;
    }

    public List<String> getLocks() {
        return locks;
    }

    public List<String> getKeys() {
        return keys;
    }

    public List<String> getKeyholders() {
        return keyholders;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNotifications(List<SubscribeNotificationDto> notifications) {
        this.notifications = notifications;
    }



    public void setKeys(List<String> keys) {
        this.keys = keys;
    }


    public void setKeyholders(List<String> keyholders) {
        this.keyholders = keyholders;
    }

    public List<CommunicationMethodDto> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<CommunicationMethodDto> addresses) {
        this.addresses = addresses;
    }

    public HashMap<Integer, String> getCommunication() {
        return communication;
    }

    public void setCommunication(HashMap<Integer, String> communication) {
        this.communication = communication;
    }
}
