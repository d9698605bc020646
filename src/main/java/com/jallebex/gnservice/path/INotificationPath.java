/*
 * Path constants for the notification endpoints: fetching notifications, subscribing, and listing,
 * editing, fetching one of and deleting subscriptions, all relative to the root.
 */
package com.jallebex.gnservice.path;

public interface INotificationPath {
	public static final String ROOT = "gnservice/notification";
	
	public static final String GET = "/get";
	public static final String SUBSCRIBE = "/subscribe";
	public static final String USER_SUBSCRIPTIONS = "/user_subscriptions";
	public static final String SUBSCRIPTION_EDIT = "/edit_subscription";
	public static final String GET_SUBSCRIPTIONS = "/get_subscriptions";
	public static final String DELETE_SUBSCRIPTION = "/delete_subscription";
	public static final String GET_ONE_SUBSCRIPTION = "/get_one_subscription";
	
}
