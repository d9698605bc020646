/*
 * URL path constants for the action log endpoints: a root prefix plus relative sub-paths appended
 * to it.
 */
package com.jallebex.gnservice.path;

public interface IActionLogPath {
	public static final String ROOT = "/gnservice/actionlog";
	public static final String GET  = "/";
	public static final String SET_THRESHOLD  = "/set_threshold";
	public static final String GET_CURRENT  = "/get_current";
	public static final String DELETE  = "/delete";
}
