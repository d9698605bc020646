/*
 * JPA entity for the glam_point table, mapping a string point id to its description.
 * glam_event_log joins to it through point_id.
 */
package com.jallebex.gnservice.persistence.glamdbo;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="glam_point")
public class glam_point {
	
	@Id
	@Basic(optional = false)
	@Column(name = "point_id")
	private String pointId;
	
	@Column(name = "point_desc")
	private String pointDesc;

	public String getPointDesc() {
		return pointDesc;
	}

	public String getPointId() {
		return pointId;
	}

	public void setPointDesc(String pointDesc) {
		this.pointDesc = pointDesc;
	}

	public void setPointId(String pointId) {
		this.pointId = pointId;
	}
	

	

}
