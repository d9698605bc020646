/*
 * Root path and a single get sub-path for lock endpoints.
 */
package com.jallebex.gnservice.path;

public interface ILockPath {
    public static final String ROOT  = "/gnservice/lock";
    
    public static final String GET = "/";
}
