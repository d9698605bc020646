/*
 * JPA entity for a row of glam_srm_stakeholder: a stakeholder id and a name, both declared
 * non-optional.
 */
package com.jallebex.gnservice.persistence.glamdbo;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "glam_srm_stakeholder")

public class glam_stakeholder {

	/**
	 * The id is not generated, so setShId must be called before persisting.
	 */
	@Id
	@Basic(optional = false)
	@Column(name = "sh_id")
	private String shId;

	@Basic(optional = false)
	@Column(name = "sh_name")
	private String shName;

	public String getShId() {
		return shId;
	}

	public String getShName() {
		return shName;
	}

	public void setShId(String shId) {
		this.shId = shId;
	}

	public void setShName(String shName) {
		this.shName = shName;
	}

}
