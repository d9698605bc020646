/*
 * Spring Data repository for email settings rows: it looks up one row by user id or the fixed
 * system row, and rewrites all SMTP fields of one row by its id.
 */
package com.jallebex.gnservice.persistence.repository;

import com.jallebex.gnservice.persistence.dbo.EmailSettingsDbo;

import javax.transaction.Transactional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface EmailSettingsRepository extends JpaRepository<EmailSettingsDbo, Integer> {

	@Query("SELECT c FROM EmailSettingsDbo c WHERE c.userId = ?1")
	EmailSettingsDbo findByUserId(String userId);

	// The system-wide settings are stored under id 1
	@Query("SELECT c FROM EmailSettingsDbo c WHERE c.userEmailSettingsId = 1")
	EmailSettingsDbo findSystemEmailSettings();

	/**
	 * Parameters bind by position, so the argument order must follow ?1 to ?8, and the row id
	 * comes first even though the query uses it last.
	 */
	@Modifying
	@Transactional
	@Query("UPDATE EmailSettingsDbo c SET c.smtpServerAddress = ?2, c.port = ?3, c.userName = ?4, c.password = ?5, c.useSSL = ?6, c.useAuthentication = ?7, c.senderEmail = ?8 WHERE c.userEmailSettingsId = ?1")
	void updateById(int userEmailSettingsId, String smtpServerAddress, int port, String userName, String password,
			boolean useSSL, boolean useAuthentication, String senderEmail);

}
