/*
 * Extends Spring Security's username-password token so that an authenticated principal also
 * carries a cookie string, fixed at construction.
 */
package com.jallebex.gnservice.core.auth;

import java.util.Collection;

import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;

/**
 * Authentication object with added cookie field
 */
public class GNAuthentication extends UsernamePasswordAuthenticationToken {
    private static final long serialVersionUID = 1L;
    private final String cookie;

    public GNAuthentication(Object principal, Object credentials, Collection<? extends GrantedAuthority> authorities,
                            String cookie) {
        // Passing authorities selects the superclass constructor that marks the token as already
        // authenticated.
        super(principal, credentials, authorities);
        this.cookie = cookie;
    }

    public String getCookie() {
        return cookie;
    }
}
