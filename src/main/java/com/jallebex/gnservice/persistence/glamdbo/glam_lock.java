/*
 * JPA entity for a row of glam_access_point, holding the lock's id, description, status text and
 * RF id.
 */
package com.jallebex.gnservice.persistence.glamdbo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "glam_access_point")
public class glam_lock {

    /**
     * The id is not generated and must be set before persisting.
     */
    @Id
    @Column(name="access_point_id")
    protected String lockId; 
    
    @Column(name="access_point_description")
    protected String lockDescription;
    
    /**
     * Status is free text; no values are checked here.
     */
    @Column(name="access_point_status")
    protected String lockStatus;

    /**
     * Primitive long: a new instance holds 0 until it is set, and that 0 is written on insert.
     */
    @Column(name="access_point_rf_id")
    private long accessPointRfId;

	public String getLockId() {
		return lockId;
	}

	public String getLockDescription() {
		return lockDescription;
	}

	public String getLockStatus() {
		return lockStatus;
	}

	public long getAccessPointRfId() {
		return accessPointRfId;
	}

	public void setLockId(String lockId) {
		this.lockId = lockId;
	}

	public void setLockDescription(String lockDescription) {
		this.lockDescription = lockDescription;
	}

	public void setLockStatus(String lockStatus) {
		this.lockStatus = lockStatus;
	}

	public void setAccessPointRfId(long accessPointRfId) {
		this.accessPointRfId = accessPointRfId;
	}
	
}
