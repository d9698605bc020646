/*
 * JPA entity for a row of the krf_user table, holding a user's id, username, first name, last name
 * and contact email, with getters and setters only.
 */
package com.jallebex.gnservice.persistence.glamdbo;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "krf_user")
public class glam_user {

    /**
     * The id is not generated, so setUsrId must be called before persisting.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "usr_id")
    protected String usrId;
    
    /**
     * Apart from the id, no column here is marked non-optional, so any of these fields may be
     * null.
     */
    @Column(name = "usr_username")
    private String usrUsername;

    @Column(name = "usr_firstname")
    private String usrFirstname;

    @Column(name = "usr_lastname")
    private String usrLastname;

    @Column(name = "usr_contact_email")
    private String usrEmail;

	public String getUsrId() {
		return usrId;
	}

	public String getUsrUsername() {
		return usrUsername;
	}

	public String getUsrFirstname() {
		return usrFirstname;
	}

	public String getUsrLastname() {
		return usrLastname;
	}

	public String getUsrEmail() {
		return usrEmail;
	}

	public void setUsrId(String usrId) {
		this.usrId = usrId;
	}

	public void setUsrUsername(String usrUsername) {
		this.usrUsername = usrUsername;
	}

	public void setUsrFirstname(String usrFirstname) {
		this.usrFirstname = usrFirstname;
	}

	public void setUsrLastname(String usrLastname) {
		this.usrLastname = usrLastname;
	}

	public void setUsrEmail(String usrEmail) {
		this.usrEmail = usrEmail;
	}
	
}
