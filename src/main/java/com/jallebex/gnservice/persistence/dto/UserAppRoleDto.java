/*
 * Mutable bean for one application role of a user, held as three strings. UserServiceDto keeps a
 * list of these. The accessors neither check nor default any value.
 */
package com.jallebex.gnservice.persistence.dto;

/**
 * A role of a user in a GLAM application.
 */
public class UserAppRoleDto {

    private String appId;
    private String roleId;
    private String role;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

}
