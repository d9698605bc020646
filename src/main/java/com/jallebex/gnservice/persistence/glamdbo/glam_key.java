/*
 * JPA entity for a row of glam_access_object_key, pairing a key id with a key box number.
 */
package com.jallebex.gnservice.persistence.glamdbo;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "glam_access_object_key")
public class glam_key {

    /**
     * No generator is declared, so the caller must set keyId, the primary key, before persisting.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "access_object_id")
    protected String keyId;

    @Column(name = "key_box_no")
    private String keyBoxNo;    
    
	public String getKeyId() {
		return keyId;
	}
	public String getKeyBoxNo() {
		return keyBoxNo;
	}
	public void setKeyId(String keyId) {
		this.keyId = keyId;
	}
	public void setKeyBoxNo(String keyBoxNo) {
		this.keyBoxNo = keyBoxNo;
	}
	
}
