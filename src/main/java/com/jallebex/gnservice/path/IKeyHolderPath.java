/*
 * Root path and a single get sub-path for key holder endpoints.
 */
package com.jallebex.gnservice.path;

public interface IKeyHolderPath {
    public static final String ROOT  = "/gnservice/keyholder";
    
    public static final String GET = "/";
}
