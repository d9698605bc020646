/*
 * Path constants for the Telegram endpoints: a root, sub-paths to save and fetch settings, and one
 * to fetch updates.
 */
package com.jallebex.gnservice.path;

public interface ITelegramPath {
	public static final String ROOT = "/gnservice/telegram";

	public static final String GET = "/";
	public static final String SAVE_SETTINGS = "/save_settings";
	public static final String GET_SETTINGS = "/get_settings";
	public static final String GET_TELEGRAM_UPDATES = "/get_updates";
}
