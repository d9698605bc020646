/*
 * JPA entity for a row of the glam_device table, with a database-generated id and an optional
 * name; glam_node refers to it through its device field.
 */
package com.jallebex.gnservice.persistence.glamdbo;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "glam_device")

public class glam_device {

    /**
     * IDENTITY makes the database assign the id on insert; as a primitive int it reads 0 until the
     * entity is saved or loaded.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "device_id")
    protected int deviceId;

    @Basic(optional = true)
    @Column(name = "device_name")
    private String deviceName;

	public int getDeviceId() {
		return deviceId;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceId(int deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

}
