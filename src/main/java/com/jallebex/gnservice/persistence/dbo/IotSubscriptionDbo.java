/*
 * JPA entity mapped to the iot_subscriptions table, one row per subscription tying a user to an
 * alarm type and a way of being notified (method plus address). The persistence provider reads and
 * writes the five columns through the annotated fields. The database fills the primary key on
 * insert. The class implements ISubscriptionId by returning that primary key from
 * getIoTSubscriptionsId. NodeSubscriptionsDbo holds the same value in its iot_subscriptions_id
 * column.
 */
package com.jallebex.gnservice.persistence.dbo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "iot_subscriptions")
public class IotSubscriptionDbo implements ISubscriptionId {

	/**
	 * Integer rather than int, so the id stays null until the row is inserted and the identity
	 * column supplies a value.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "iot_subscriptions_id")
	protected Integer iotSubscriptionsId;
	@Column(name = "alarm_type")
	protected String alarmType;
	@Column(name = "user_id")
	protected String userId;
	@Column(name = "communication_method")
	protected String communicationMethod;
	@Column(name = "communication_address")
	protected String communicationAddress;
	
    /**
     * Reads the same field as getIoTSubscriptionsId, so both getters always agree, and
     * setIdSubscriptionsId changes what both return.
     */
    public Integer getIdSubscriptionsId() {
        return iotSubscriptionsId;
    }

	public void setIdSubscriptionsId(Integer iotSubscriptionsId) {
		this.iotSubscriptionsId = iotSubscriptionsId;
	}

	/**
	 * ISubscriptionId view of this row's own primary key, whereas NodeSubscriptionsDbo answers the
	 * same call with its foreign-key column.
	 */
	@Override
	public Integer getIoTSubscriptionsId() {
		return iotSubscriptionsId;
	}

	public String getAlarmType() {
		return alarmType;
	}

	public void setAlarmType(String alarmType) {
		this.alarmType = alarmType;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCommunicationMethod() {
		return communicationMethod;
	}

	public void setCommunicationMethod(String communicationMethod) {
		this.communicationMethod = communicationMethod;
	}

	public String getCommunicationAddress() {
		return communicationAddress;
	}

	public void setCommunicationAddress(String communicationAddress) {
		this.communicationAddress = communicationAddress;
	}
}
