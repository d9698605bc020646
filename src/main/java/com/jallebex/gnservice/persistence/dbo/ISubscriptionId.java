/*
 * Single-getter view that exposes an IoT subscriptions id as an Integer.
 */
package com.jallebex.gnservice.persistence.dbo;

public interface ISubscriptionId {

    Integer getIoTSubscriptionsId();
    
}
