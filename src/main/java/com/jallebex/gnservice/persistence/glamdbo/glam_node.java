/*
 * JPA entity for a row of glam_node, with a generated id, a label and the owning device loaded
 * from glam_device. The label and the device link are both read-only mappings.
 */
package com.jallebex.gnservice.persistence.glamdbo;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

@Entity
@Table(name = "glam_node")

public class glam_node {

    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "node_id")
    protected int nodeId;

    /**
     * This field is not insertable or updatable, so setNodeLabel changes only the object and never
     * the column.
     */
    @Basic(optional = true)
    @Column(name = "node_label", insertable = false, updatable = false)
    private String nodeLabel;

    /**
     * node_device_id joins to glam_device.device_id and is fetched together with the node. The
     * join column is read-only, so setDevice never changes it. With NotFound IGNORE, a missing
     * device row gives null instead of an error.
     */
    @JoinColumn(name = "node_device_id", referencedColumnName = "device_id", insertable = false, updatable = false)
    @ManyToOne(optional = false, fetch=FetchType.EAGER)
    @NotFound(action = NotFoundAction.IGNORE)
    private glam_device device;

	public int getNodeId() {
		return nodeId;
	}

	public String getNodeLabel() {
		return nodeLabel;
	}

	public void setNodeId(int nodeId) {
		this.nodeId = nodeId;
	}

	public void setNodeLabel(String nodeLabel) {
		this.nodeLabel = nodeLabel;
	}

	public glam_device getDevice() {
		return device;
	}

	public void setDevice(glam_device device) {
		this.device = device;
	}
    
}
