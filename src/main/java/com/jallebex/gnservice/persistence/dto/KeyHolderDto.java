/*
 * A bean for one GLAM keyholder: identity and contact strings, boxed flags and counts, and four
 * lists for app roles, domains, tags and access objects. It has only getters and setters. The list
 * setters keep the given list by reference, and every field stays null until it is set.
 */
package com.jallebex.gnservice.persistence.dto;

import java.util.List;

/**
 * A GLAM keyholder as the GLAM service returns it.
 */
public class KeyHolderDto {

    private String userId;
    private String userName;
    private String firstName;
    private String lastName;
    private String email;
    /**
     * Phone numbers are Strings, so a leading zero or plus sign is kept as given. The same holds
     * for workNo.
     */
    private String cellNo;
    private String workNo;
    private String employeeId;
    /**
     * An Integer here but an int in UserDbo, so passing a null groupId to UserDbo.setGroupId
     * throws NullPointerException on unboxing.
     */
    private Integer groupId;
    /**
     * hasKeys, isActive and isOwner are Booleans here, while the matching UserDbo setters take a
     * primitive boolean, so copying a null into them throws as well.
     */
    private Boolean hasKeys;
    private Boolean isActive;
    private Boolean isOwner;
    /**
     * An Integer here but an int in UserDbo.setUnsafeApCount, where a null would also fail on
     * unboxing.
     */
    private Integer unsafeApCount;
    /**
     * Holds UserAppRoleDto items, a different type from the empty UserAppRole class.
     */
    private List<UserAppRoleDto> userAppRoles;
    /**
     * A list despite the singular name. The setter stores the list it is given, and the list may
     * hold several DomainDto objects.
     */
    private List<DomainDto> domain;
    private List<TagDto> tags;
    /**
     * Like the other lists here, it is stored and returned by reference without a copy.
     */
    private List<AccessObjectDto> accessObject;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCellNo() {
        return cellNo;
    }

    public void setCellNo(String cellNo) {
        this.cellNo = cellNo;
    }

    public String getWorkNo() {
        return workNo;
    }

    public void setWorkNo(String workNo) {
        this.workNo = workNo;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public Boolean getHasKeys() {
        return hasKeys;
    }

    public void setHasKeys(Boolean hasKeys) {
        this.hasKeys = hasKeys;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public Boolean getIsOwner() {
        return isOwner;
    }

    public void setIsOwner(Boolean isOwner) {
        this.isOwner = isOwner;
    }

    public Integer getUnsafeApCount() {
        return unsafeApCount;
    }

    public void setUnsafeApCount(Integer unsafeApCount) {
        this.unsafeApCount = unsafeApCount;
    }

    public List<UserAppRoleDto> getUserAppRoles() {
        return userAppRoles;
    }

    public void setUserAppRoles(List<UserAppRoleDto> userAppRoles) {
        this.userAppRoles = userAppRoles;
    }

    public List<DomainDto> getDomain() {
        return domain;
    }

    public void setDomain(List<DomainDto> domain) {
        this.domain = domain;
    }

    public List<TagDto> getTags() {
        return tags;
    }

    public void setTags(List<TagDto> tags) {
        this.tags = tags;
    }

    public List<AccessObjectDto> getAccessObject() {
        return accessObject;
    }

    public void setAccessObject(List<AccessObjectDto> accessObject) {
        this.accessObject = accessObject;
    }

}
