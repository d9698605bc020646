/*
 * JPA entity mapped to the users_subscribed_notifications table. Each row records a user's id,
 * email and phone number together with a reference to a subscription. That reference is held as a
 * subscription id, an IoT subscription id, or both. The database generates the primary key on
 * insert. Plain getters and setters expose every column.
 */
package com.jallebex.gnservice.persistence.dbo;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "users_subscribed_notifications")
public class UserSubscribedNotificationDbo {

	/**
	 * Primitive int, so the key reads 0 until the identity column fills it on insert.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "users_subscribed_notifications_id")
	protected int usersSubscribedNotificationsId;

	@Column(name = "user_id")
	protected String userId;

	/**
	 * Stored per row alongside the user id, so each notification row carries its own copy of the
	 * contact details.
	 */
	@Column(name = "user_email")
	protected String userEmail;

	@Column(name = "user_phone_no")
	protected String userPhoneNo;

	/**
	 * Both this column and iotSubscriptionsId are nullable Integers, so a row can point at either
	 * kind of subscription and leave the other null.
	 */
	@Column(name = "subscription_id")
	protected Integer subscriptionId;

	/**
	 * Holds the primary key of an IotSubscriptionDbo row, the value that class returns from
	 * getIoTSubscriptionsId.
	 */
	@Column(name = "iot_subscriptions_id")
	protected Integer iotSubscriptionsId;

	public int getUsersSubscribedNotificationId() {
		return usersSubscribedNotificationsId;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public String getUserPhoneNo() {
		return userPhoneNo;
	}

	public Integer getSubscriptionId() {
		return subscriptionId;
	}

	public Integer getIotSubscriptionsId() {
		return iotSubscriptionsId;
	}

	public void setUsersSubscribedNotificationId(int usersSubscribedNotificationsId) {
		this.usersSubscribedNotificationsId = usersSubscribedNotificationsId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public void setUserPhoneNo(String userPhoneNo) {
		this.userPhoneNo = userPhoneNo;
	}

	public void setSubscriptionId(Integer subscriptionId) {
		this.subscriptionId = subscriptionId;
	}

	public void setIotSubscriptionsId(Integer iotSubscriptionsId) {
		this.iotSubscriptionsId = iotSubscriptionsId;
	}
}
