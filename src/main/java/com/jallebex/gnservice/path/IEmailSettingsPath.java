/*
 * Path constants for the email settings endpoints: a root plus sub-paths for testing the
 * connection and saving or fetching settings.
 */
package com.jallebex.gnservice.path;

public interface IEmailSettingsPath {
	public static final String ROOT = "gnservice/emailsettings";
	public static final String GET  = "/";
	public static final String TEST_CONNECTION  = "/testconnection";
	public static final String SAVE_SETTINGS  = "/savesettings";
	public static final String GET_SETTINGS  = "/getsettings";
}
