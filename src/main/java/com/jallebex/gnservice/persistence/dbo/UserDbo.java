/*
 * A JPA entity on the users table that holds a GLAM user together with the rc, rm and src values
 * of a response. Most fields have only a setter. Only userId and email have getters, so every
 * other field is read back only through convertToDTO. Because the mapping annotations sit on the
 * fields, JPA reads and writes the fields directly, and the differently named setters play no part
 * in persistence.
 */
package com.jallebex.gnservice.persistence.dbo;

import com.jallebex.gnservice.communication.response.models.Result;
import com.jallebex.gnservice.persistence.dto.UserDto;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A GLAM user kept in the service's own user table.
 */
@Entity
@Table(name = "users")
public class UserDbo {

	/**
	 * The database fills this in on insert. convertToDTO does not copy it.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name = "id")
	protected Integer id;

	/**
	 * unique = true only affects schema generation. JPA does not check for a duplicate userId
	 * before an insert, so only a database constraint would reject one.
	 */
	@Column(name = "user_id", unique = true)
	protected String userId;

	@Column(name = "username")
	protected String username;

	@Column(name = "firstname")
	protected String firstname;

	@Column(name = "lastname")
	protected String lastname;

	@Column(name = "email")
	protected String email;

	@Column(name = "is_active")
	protected boolean isActive;

	@Column(name = "token")
	protected String token;

	@Column(name = "group_id")
	protected int groupId;

	@Column(name = "has_keys")
	protected boolean hasKeys;

	@Column(name = "is_owner")
	protected boolean isOwner;

	@Column(name = "unsafe_ap_count")
	protected int unsafeApCount;

	/**
	 * rc, rm and src are placed on the UserDto beside the result, not inside it.
	 */
	@Column(name = "rc")
	protected int rc;

	@Column(name = "rm")
	protected String rm;

	@Column(name = "src")
	protected String src;

	/**
	 * The user as UserController returns it: the user's fields in the result, and rc, rm and src
	 * beside it.
	 */
	public UserDto convertToDTO() {
		// Result's fields are public and are assigned directly, one per user column.
		Result result = new Result();
		result.userId = userId;
		result.userName = username;
		result.firstName = firstname;
		result.lastName = lastname;
		result.email = email;
		result.isActive = isActive;
		result.token = token;
		result.groupId = groupId;
		result.hasKeys = hasKeys;
		result.isOwner = isOwner;
		result.unsafeApCount = unsafeApCount;

		// The UserDto setters are named setRC and setRM, while the setters on this class are setRc
		// and setRm.
		UserDto dto = new UserDto();
		dto.setResult(result);
		dto.setRC(rc);
		dto.setRM(rm);
		dto.setSrc(src);
		return dto;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Writes the lowercase field username. The setter's name differs from the field, which has no
	 * effect on JPA because JPA uses field access.
	 */
	public void setUserName(String username) {
		this.username = username;
	}

	public void setFirstName(String firstname) {
		this.firstname = firstname;
	}

	public void setLastName(String lastname) {
		this.lastname = lastname;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setIsActive(boolean isActive) {
		this.isActive = isActive;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setHasKeys(boolean hasKeys) {
		this.hasKeys = hasKeys;
	}

	public void setIsOwner(boolean isOwner) {
		this.isOwner = isOwner;
	}

	public void setUnsafeApCount(int unsafeApCount) {
		this.unsafeApCount = unsafeApCount;
	}

	public void setRc(int rc) {
		this.rc = rc;
	}

	public void setRm(String rm) {
		this.rm = rm;
	}

	public void setSrc(String src) {
		this.src = src;
	}
}
