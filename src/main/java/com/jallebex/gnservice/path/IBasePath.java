/*
 * Root path and a hello sub-path for the base endpoints.
 */
package com.jallebex.gnservice.path;

public interface IBasePath {
    public static final String ROOT  = "/gnservice/base";
    
    public static final String Hello = "/hello";
    
}
