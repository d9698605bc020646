/*
 * Root path plus get and email sub-paths for user endpoints.
 */
package com.jallebex.gnservice.path;

public interface IUserPath {
    public static final String ROOT = "gnservice/user";

    public static final String GET = "get";
    public static final String EMAIL = "email";
  
}
