/*
 * Spring Data repository for Telegram bot details: it reads a row by id, by user or as the fixed
 * system row, and rewrites the bot id, username and token by user or by row id. It also stores a
 * latestUpdate value per bot token and reads it back per user.
 */
package com.jallebex.gnservice.persistence.repository;

import com.jallebex.gnservice.persistence.dbo.TelegramDetailsDbo;

import javax.transaction.Transactional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface TelegramDetailsRepository extends JpaRepository<TelegramDetailsDbo, Integer> {

	/**
	 * Despite the name, this returns the single row for one id; it overloads the inherited
	 * no-argument findAll, which returns every row.
	 */
	@Query("SELECT c FROM TelegramDetailsDbo c WHERE c.telegramDetailsId = ?1")
	TelegramDetailsDbo findAll(int telegramDetailsId);
	
	@Query("SELECT c FROM TelegramDetailsDbo c WHERE c.userId = ?1")
	TelegramDetailsDbo findByUserId(String userId);
	
	// The system-wide settings are stored under id 1
	@Query("SELECT c FROM TelegramDetailsDbo c WHERE c.telegramDetailsId = 1")
	TelegramDetailsDbo findSystemTelegramSettings();

	@Modifying
	@Transactional
	@Query("UPDATE TelegramDetailsDbo c SET c.telegramBotId = ?2, c.telegramBotUsername = ?3, c.telegramBotToken = ?4 WHERE c.userId = ?1")
	void updateByUserId(String userId, String telegramBotId, String telegramBotUsername, String telegramBotToken);

	@Modifying
	@Transactional
	@Query("UPDATE TelegramDetailsDbo c SET c.telegramBotId = ?2, c.telegramBotUsername = ?3, c.telegramBotToken = ?4 WHERE c.telegramDetailsId = ?1")
	void updateByTelegramSettingId(Integer telegramDetailsId, String telegramBotId, String telegramBotUsername, String telegramBotToken);

	/**
	 * Rows are matched on the token rather than on an id, so every row that shares that token gets
	 * the same latestUpdate value.
	 */
	@Modifying
	@Transactional
	@Query("UPDATE TelegramDetailsDbo c SET c.latestUpdate = ?2 WHERE c.telegramBotToken = ?1")
	void saveUpdate(String botToken, String latestUpdate);

	@Query("SELECT c.latestUpdate FROM TelegramDetailsDbo c WHERE c.userId = ?1")
	String getUpdatesByUserId(String userId);

}
