/*
 * A JPA entity on email_settings that holds one set of SMTP settings as columns. convertToEmailDto
 * copies them into the EmailDto that Email.send reads, renaming useSSL to useSSLTLS. Primitive
 * columns read 0 or false when unset.
 */
package com.jallebex.gnservice.persistence.dbo;

import com.jallebex.gnservice.persistence.dto.EmailDto;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * SMTP settings. The system-wide settings are the row with id 1.
 */
@Entity
@Table(name = "email_settings")
public class EmailSettingsDbo {

	/**
	 * The id is not generated, so the caller must set it before saving. As an int it defaults to
	 * 0.
	 */
	@Id
	@Column(name = "user_email_settings_id")
	protected int userEmailSettingsId;

	@Column(name = "user_id")
	protected String userId;

	@Column(name = "smtp_server_address")
	protected String smtpServerAddress;

	/**
	 * A primitive int, so an unset port is 0, and convertToEmailDto passes that 0 on as it is.
	 */
	@Column(name = "port")
	protected int port;

	@Column(name = "user_name")
	protected String userName;

	@Column(name = "password")
	protected String password;

	/**
	 * The column use_ssl becomes useSSLTLS in the dto, and Email.send turns that into
	 * mail.smtp.starttls.enable.
	 */
	@Column(name = "use_ssl")
	protected boolean useSSL;

	/**
	 * Decides whether Email.send sets mail.smtp.auth to "true" and passes userName and password to
	 * the sender.
	 */
	@Column(name = "use_authentication")
	protected boolean useAuthentication;

	@Column(name = "sender_email")
	protected String senderEmail;

	public int getUserEmailSettingsId() {
		return userEmailSettingsId;
	}

	public void setUserEmailSettingsId(int userEmailSettingsId) {
		this.userEmailSettingsId = userEmailSettingsId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getSmtpServerAddress() {
		return smtpServerAddress;
	}

	public void setSmtpServerAddress(String smtpServerAddress) {
		this.smtpServerAddress = smtpServerAddress;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean getUseSSL() {
		return useSSL;
	}

	public void setUseSSL(boolean useSSL) {
		this.useSSL = useSSL;
	}

	public boolean getUseAuthentication() {
		return useAuthentication;
	}

	public void setUseAuthentication(boolean useAuthentication) {
		this.useAuthentication = useAuthentication;
	}

	public String getSenderEmail() {
		return senderEmail;
	}

	public void setSenderEmail(String senderEmail) {
		this.senderEmail = senderEmail;
	}

	/**
	 * These settings as the EmailDto that Email sends with; the recipient is left for the caller.
	 */
	public EmailDto convertToEmailDto() {
		// userId and userEmailSettingsId are not copied, so those fields stay at their defaults in
		// the result.
		EmailDto emailDto = new EmailDto();
		emailDto.setPassword(password);
		emailDto.setPort(port);
		emailDto.setSenderEmail(senderEmail);
		emailDto.setSmtpServerAddress(smtpServerAddress);
		emailDto.setUseAuthentication(useAuthentication);
		// The only field whose name changes: useSSL here, useSSLTLS on the dto.
		emailDto.setUseSSLTLS(useSSL);
		emailDto.setUserName(userName);
		return emailDto;
	}
}
