package com.jallebex.gnservice.persistence.dto;

/**
 * A user name with its hashed password, as GlamAuthentication checks them.
 */
public class LoginCredentialDto {

    public String username;
    public String password;

    public LoginCredentialDto(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
