/*
 * JPA entity mapped to the glam_tag table. It has getters only and private fields, so instances
 * are filled from the database and can't be built or changed through this class.
 */
package com.jallebex.gnservice.persistence.glamdbo;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "glam_tag")
public class glam_tag {

    @Id
    @Basic(optional = false)
    @Column(name = "tag_id")
    private Integer tagId;

    @Column(name = "tag_name")
    private String tagName;

    @Column(name = "tag_description")
    private String tagDescription;

    @Column(name = "tag_colour")
    private Integer tagColour;

	public Integer getTagId() {
		return tagId;
	}

	public String getTagName() {
		return tagName;
	}

	public String getTagDescription() {
		return tagDescription;
	}

	public Integer getTagColour() {
		return tagColour;
	}
}
