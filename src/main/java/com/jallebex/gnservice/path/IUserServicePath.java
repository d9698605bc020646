/*
 * Holds the URL path constants that the user service controller is mapped to.
 */
package com.jallebex.gnservice.path;

public class IUserServicePath {

	public static final String ROOT = "/gnservice/userservice";
	
	public static final String GET = "";
}
