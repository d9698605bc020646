/*
 * Root path plus sub-paths to fetch and upload notification settings.
 */
package com.jallebex.gnservice.path;

public interface INotificationSettingsPath {
    public static final String ROOT = "gnservice/notification_settings";
    
    public static final String GET_SETTINGS = "/get_settings";
    public static final String UPLOAD_SETTINGS = "/upload_settings";
}
