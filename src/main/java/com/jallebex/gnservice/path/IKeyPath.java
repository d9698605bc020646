/*
 * Root path plus get and test sub-paths for key endpoints.
 */
package com.jallebex.gnservice.path;

public interface IKeyPath {
    public static final String ROOT  = "/gnservice/key";
    
    public static final String GET = "/";
    public static final String TEST = "/test";
    
}
