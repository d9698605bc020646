/*
 * JPA entity mapped to the node_subscriptions table. Each row labels a node (type and label) and
 * points at an IoT subscription through the iot_subscriptions_id column. That foreign key is what
 * the class returns for ISubscriptionId, rather than its own generated primary key. Equality and
 * hashing depend only on the primary key, so instances loaded from the same row match in sets and
 * maps.
 */
package com.jallebex.gnservice.persistence.dbo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "node_subscriptions")
public class NodeSubscriptionsDbo implements ISubscriptionId {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "node_subscriptions_id")
	protected Integer nodeSubscriptionsId;

	@Column(name = "node_type")
	protected String nodeType;
	@Column(name = "node_label")
	protected String nodeLabel;
	/**
	 * Holds the primary key of an IotSubscriptionDbo row as a bare Integer, not as a mapped
	 * relationship.
	 */
	@Column(name = "iot_subscriptions_id")
	protected Integer iotSubscriptionsId;

	public Integer getNodeSubscriptionsId() {
		return nodeSubscriptionsId;
	}

	public void setNodeSubscriptionsId(Integer nodeSubscriptionsId) {
		this.nodeSubscriptionsId = nodeSubscriptionsId;
	}

	public String getNodeType() {
		return nodeType;
	}

	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	public String getNodeLabel() {
		return nodeLabel;
	}

	public void setNodeLabel(String nodeLabel) {
		this.nodeLabel = nodeLabel;
	}

	@Override
	public Integer getIoTSubscriptionsId() {
		return iotSubscriptionsId;
	}

	public void setIotSubscriptionsId(Integer iotSubscriptionsId) {
		this.iotSubscriptionsId = iotSubscriptionsId;
	}

	/**
	 * The hash is simply the id value, so id 42 hashes to 42, and an unsaved instance with a null
	 * id hashes to 0.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (nodeSubscriptionsId != null ? nodeSubscriptionsId.intValue()
				: 0);
		return hash;
	}

	/**
	 * The reference comparison (!=) handles two nulls or the same Integer object. Otherwise equals
	 * compares the values, so two distinct Integer objects both holding 7 count as equal. Two
	 * instances whose ids are both null also compare equal.
	 */
	@Override
	public boolean equals(Object object) {
		if (!(object instanceof NodeSubscriptionsDbo)) {
			return false;
		}
		NodeSubscriptionsDbo other = (NodeSubscriptionsDbo) object;
		if (nodeSubscriptionsId != other.nodeSubscriptionsId
				&& (nodeSubscriptionsId == null || !nodeSubscriptionsId
						.equals(other.nodeSubscriptionsId))) {
			return false;
		}
		return true;
	}
}
