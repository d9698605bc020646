/*
 * Root path plus login and logout sub-paths for authentication endpoints.
 */
package com.jallebex.gnservice.path;

public interface ILoginPath {
    public static final String ROOT = "gnservice/auth";

    public static final String Login = "/";
    public static final String Logout = "/";   
}
