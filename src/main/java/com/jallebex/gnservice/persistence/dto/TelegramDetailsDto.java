/*
 * Holds the Telegram bot details stored for a user: bot id, username, token and latest update
 * value, each kept as a String with plain accessors.
 */
package com.jallebex.gnservice.persistence.dto;

public class TelegramDetailsDto {

    /** Id of the user */
    private String userId;

    /** Id of the bot if available */
    private String telegramBotId;

    /**
     * Stored as given; nothing here checks it against the bot id.
     */
    private String telegramBotUsername;

    /** Token of the bot that is used to authenticate prior to sending commands. */
    private String telegramBotToken;

    /**
     * Kept as text; this class does no parsing or comparison of it.
     */
    private String latestUpdate;

    public String getLatestUpdate() {
        return latestUpdate;
    }

    public void setLatestUpdate(String latestUpdate) {
        this.latestUpdate = latestUpdate;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTelegramBotId() {
        return telegramBotId;
    }

    public void setTelegramBotId(String telegramBotId) {
        this.telegramBotId = telegramBotId;
    }

    public String getTelegramBotUsername() {
        return telegramBotUsername;
    }

    public void setTelegramBotUsername(String telegramBotUsername) {
        this.telegramBotUsername = telegramBotUsername;
    }

    public String getTelegramBotToken() {
        return telegramBotToken;
    }

    public void setTelegramBotToken(String telegramBotToken) {
        this.telegramBotToken = telegramBotToken;
    }
}
