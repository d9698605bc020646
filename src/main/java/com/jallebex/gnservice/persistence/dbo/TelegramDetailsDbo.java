/*
 * JPA entity for the telegram_details table, one row per record linking a user id to a bot's id,
 * username and token plus a large text field for the latest update. Each column is reached through
 * getters and setters, and the primary key has two pairs of accessors.
 */
package com.jallebex.gnservice.persistence.dbo;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

@Entity
@Table(name = "telegram_details")
public class TelegramDetailsDbo {

	/**
	 * The database fills this identity column on insert, so the id stays null until the entity is
	 * persisted.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Basic(optional = false)
	@Column(name = "telegram_details_id")
	protected Integer telegramDetailsId;

	@Column(name = "user_id")
	protected String userId;

	@Column(name = "telegram_bot_id")
	protected String telegramBotId;

	@Column(name = "telegram_bot_username")
	protected String telegramBotUsername;

	@Column(name = "telegram_bot_token")
	protected String telegramBotToken;

	@Lob
	@Column(name = "latest_update")
	protected String latestUpdate;

	public Integer getTelegramDetailsId() {
		return this.telegramDetailsId;
	}

	public void setTelegramDetailsId(Integer telegramDetailsId) {
		this.telegramDetailsId = telegramDetailsId;
	}

	public String getLatestUpdate() {
		return latestUpdate;
	}

	public void setLatestUpdate(String latestUpdate) {
		this.latestUpdate = latestUpdate;
	}

	/**
	 * getTelegramId and setTelegramId read and write the same telegramDetailsId field as
	 * getTelegramDetailsId, so either name changes the primary key.
	 */
	public Integer getTelegramId() {
		return this.telegramDetailsId;
	}

	public void setTelegramId(Integer telegramId) {
		this.telegramDetailsId = telegramId;
	}

	public String getUserId() {
		return this.userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getTelegramBotId() {
		return this.telegramBotId;
	}

	public void setTelegramBotId(String telegramBotId) {
		this.telegramBotId = telegramBotId;
	}

	public String getTelegramBotUsername() {
		return this.telegramBotUsername;
	}

	public void setTelegramBotUsername(String telegramBotUsername) {
		this.telegramBotUsername = telegramBotUsername;
	}

	public String getTelegramBotToken() {
		return this.telegramBotToken;
	}

	public void setTelegramBotToken(String telegramBotToken) {
		this.telegramBotToken = telegramBotToken;
	}

}
