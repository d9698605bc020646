/*
 * Path constants for the IoT endpoints: alarm, node and hello sub-paths, plus sub-paths to list,
 * fetch, remove and edit subscriptions, each relative to the root.
 */
package com.jallebex.gnservice.path;

public interface IIoTSubscriptionPath {

    public static final String ROOT = "/gnservice/iot";
    
    public static final String ALARM_S  = "/alarm";
    public static final String NODE_S  = "/node";
    public static final String HELLO  = "/hello";
    
    public static final String GET_ALL  = "/get_all";
    public static final String GET_SUBSCRIPTION  = "/get_subscription";
    public static final String REMOVE = "/remove";
    public static final String EDIT = "/edit";
    
}
