/*
 * Root path plus message, hello and Telegram sub-paths for test endpoints.
 */
package com.jallebex.gnservice.path;

public interface ITestPath {
	public static final String ROOT  = "/gnservice/test";
	
	public static final String TESTMESSAGE = "/message";
	public static final String HELLO  = "/hello";
	public static final String TELEGRAM  = "/telegram";
}
