package com.jallebex.gnservice.communication.response.models;

import java.util.List;

/**
 * Holds one user record, with public fields that can be read directly or through the getters. The
 * list fields stay null, not empty, until set, so callers must check for null before iterating.
 */
public class Result {

	public String userId;
	public String userName;
	public String firstName;
	public String lastName;
	public boolean isActive;
	public String token;
	public int groupId;
	public List<Domain> domains = null;
	public List<Tag> tags = null;
	public List<AccessObject> accessObjects = null;
	public boolean hasKeys;
	public boolean isOwner;
	public int unsafeApCount;
	public List<UserAppRole> userAppRoles = null;
	public String email;
	
	public Result()
	{
		
	}

	/**
	 * 
	 * @return The userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * 
	 * @return The userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * 
	 * @return The firstName
	 */
	public String getFirstName() {
		return firstName;
	}

	/**
	 * 
	 * @return The lastName
	 */
	public String getLastName() {
		return lastName;
	}

	/**
	 * 
	 * @return The isActive
	 */
	public boolean getIsActive() {
		return isActive;
	}

	/**
	 * 
	 * @return The token
	 */
	public String getToken() {
		return token;
	}

	/**
	 * 
	 * @return The groupId
	 */
	public int getGroupId() {
		return groupId;
	}

	/**
	 * 
	 * @return The domains
	 */
	public List<Domain> getDomains() {
		return domains;
	}

	/**
	 * 
	 * @return The tags
	 */
	public List<Tag> getTags() {
		return tags;
	}

	/**
	 * 
	 * @return The accessObjects
	 */
	public List<AccessObject> getAccessObject() {
		return accessObjects;
	}

	/**
	 * 
	 * @return The hasKeys
	 */
	public boolean getHasKeys() {
		return hasKeys;
	}

	/**
	 * 
	 * @return The isOwner
	 */
	public boolean getIsOwner() {
		return isOwner;
	}

	/**
	 * 
	 * @return The unsafeApCount
	 */
	public int getUnsafeApCount() {
		return unsafeApCount;
	}

	/**
	 * 
	 * @return The userAppRoles
	 */
	public List<UserAppRole> getUserAppRole() {
		return userAppRoles;
	}

	/**
	 * 
	 * @return The email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * 
	 * @param userId The userId
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * 
	 * @param userName The userName
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * 
	 * @param firstName The firstName
	 */
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	/**
	 * 
	 * @param lastName The lastName
	 */
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	/**
	 * 
	 * @param isActive The isActive
	 */
	public void setIsActive(boolean isActive) {
		this.isActive = isActive;
	}

	/**
	 * 
	 * @param token The token
	 */
	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * 
	 * @param groupId The groupId
	 */
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	/**
	 * 
	 * @param domains The domains
	 */
	public void setDomains(List<Domain> domains) {
		this.domains = domains;
	}

	/**
	 * 
	 * @param tags The tags
	 */
	public void setTags(List<Tag> tags) {
		this.tags = tags;
	}

	/**
	 * 
	 * @param accessObjects The accessObjects
	 */
	public void setAccessObjects(List<AccessObject> accessObjects) {
		this.accessObjects = accessObjects;
	}

	/**
	 * 
	 * @param hasKeys The hasKeys
	 */
	public void setHasKeys(boolean hasKeys) {
		this.hasKeys = hasKeys;
	}

	/**
	 * 
	 * @param isOwner The isOwner
	 */
	public void setIsOwner(boolean isOwner) {
		this.isOwner = isOwner;
	}

	/**
	 * 
	 * @param unsafeApCount The unsafeApCount
	 */
	public void setUnsafeApCount(int unsafeApCount) {
		this.unsafeApCount = unsafeApCount;
	}

	/**
	 * 
	 * @param userAppRoles The userAppRoles
	 */
	public void setUserAppRoles(List<UserAppRole> userAppRoles) {
		this.userAppRoles = userAppRoles;
	}

	/**
	 * 
	 * @param email The email
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Prints one field per line, with a leading newline so the block starts below any log prefix.
	 * The token value appears in the output as is. Null fields print as "null".
	 */
	@Override
    public String toString() {
 
		// These stay empty, so the four list labels print with nothing after them whatever the
		// lists hold.
		String domainString = "";
		String tagString = "";
		String accessObjectString = "";
		String userAppRolesString = "";
 
        return "\n" + "userId: " + userId + "\n" + "userName: " + userName + "\n" +  "firstName: " + firstName + "\n" 
		+ "lastName: " + lastName + "\n" + "isActive: " + isActive + "\n" + "token: " + token + "\n" + "groupId: " + groupId + "\n" 
		+ "domains: " + domainString + "\n" + "tags: " + tagString + "\n" + "accessObjects: " + accessObjectString + "\n" 
		+ "hasKeys: " + hasKeys + "\n" + "isOwner: " + isOwner + "\n" + "unsafeApCount: " + unsafeApCount + "\n" + "userAppRoles: " + userAppRolesString + "\n" 
		+ "email: " + email;
    }
	
}
