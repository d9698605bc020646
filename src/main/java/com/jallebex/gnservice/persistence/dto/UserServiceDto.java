/*
 * Mutable bean describing one user: names, login name, email, two phone numbers, two Boolean flags
 * and a list of UserAppRoleDto entries. Every field has an object type, so each reads null until
 * set. The accessors store and return values exactly as given.
 */
package com.jallebex.gnservice.persistence.dto;

import java.util.List;

/**
 * A GLAM user as the user service and the action log escalations show it.
 */
public class UserServiceDto {

    private String userId;
    private String userName;
    private String firstName;
    private String lastName;
    private String email;
    private String cellNo;
    private String workNo;
    /**
     * Boxed Boolean rather than boolean, so an absent value stays null instead of becoming false;
     * unboxing a null here throws NullPointerException.
     */
    private Boolean isActive;
    private Boolean emailUnsafe;
    /**
     * The setter keeps the given list reference and the getter returns that same reference, so a
     * change made through either one is seen by the other.
     */
    private List<UserAppRoleDto> userAppRoles;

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

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public Boolean getEmailUnsafe() {
        return emailUnsafe;
    }

    public void setEmailUnsafe(Boolean emailUnsafe) {
        this.emailUnsafe = emailUnsafe;
    }

    public List<UserAppRoleDto> getUserAppRoles() {
        return userAppRoles;
    }

    public void setUserAppRoles(List<UserAppRoleDto> userAppRoles) {
        this.userAppRoles = userAppRoles;
    }

}
