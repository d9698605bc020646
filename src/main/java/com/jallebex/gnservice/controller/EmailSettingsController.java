/*
 * Exposes HTTP endpoints for one stored set of SMTP settings: testing a connection by sending a
 * fixed message, saving the settings, and reading them back. Saving and reading both go through
 * the repository's findSystemEmailSettings lookup, so both endpoints act on the same record. A
 * save inserts a record with id 1, after syncing the user, when none exists; otherwise it updates
 * the existing record by its id. In testing and saving, any exception is logged and answered with
 * 400, and success is answered with 201.
 */
package com.jallebex.gnservice.controller;

import com.jallebex.gnservice.path.IEmailSettingsPath;
import com.jallebex.gnservice.persistence.dbo.EmailSettingsDbo;
import com.jallebex.gnservice.persistence.dto.EmailDto;
import com.jallebex.gnservice.persistence.dto.EmailSettingsDto;
import com.jallebex.gnservice.persistence.dto.UserStringDto;
import com.jallebex.gnservice.persistence.repository.EmailSettingsRepository;
import com.jallebex.gnservice.service.GlamUserSyncService;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.mail.MailSendException;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(IEmailSettingsPath.ROOT)
public class EmailSettingsController {

    private static final Logger log = LogManager.getLogger(EmailSettingsController.class);

    @Autowired
    private EmailSettingsRepository emailSettingsDao;

    @Autowired
    private GlamUserSyncService glamUserSyncService;

    /**
     * Builds the mail session only from the values in the request, and nothing is read from the
     * repository here. A send failure becomes 400.
     */
    @RequestMapping(value = IEmailSettingsPath.TEST_CONNECTION, method = RequestMethod.POST)
    public ResponseEntity testEmailConnection(@RequestBody EmailDto emailDto) {
        try {
            sendEmail(emailDto);
        } catch (Exception ex) {
            log.error(ex);
            return new ResponseEntity(HttpStatus.BAD_REQUEST);
        }
        return new ResponseEntity(HttpStatus.CREATED);
    }

    @RequestMapping(value = IEmailSettingsPath.SAVE_SETTINGS, method = RequestMethod.POST)
    public ResponseEntity saveEmailSettings(@RequestBody EmailSettingsDto emailSettingsDto) {
        try {
            EmailSettingsDbo oldEmailSettingsDbo = emailSettingsDao.findSystemEmailSettings();
            // With no record yet, the user is synced first. A sync failure aborts the insert and
            // reaches the catch below, which returns 400.
            if (oldEmailSettingsDbo == null) {
                glamUserSyncService.syncUser(emailSettingsDto.getUserId());

                EmailSettingsDbo emailSettingsDbo = new EmailSettingsDbo();
                // The new record is given id 1 explicitly. Later saves reach the else branch and
                // update whatever id the lookup returned.
                emailSettingsDbo.setUserEmailSettingsId(1);
                emailSettingsDbo.setUserId(emailSettingsDto.getUserId());
                emailSettingsDbo.setSmtpServerAddress(emailSettingsDto.getSmtpServerAddress());
                emailSettingsDbo.setPort(emailSettingsDto.getPort());
                emailSettingsDbo.setUserName(emailSettingsDto.getUserName());
                emailSettingsDbo.setPassword(emailSettingsDto.getPassword());
                emailSettingsDbo.setUseSSL(emailSettingsDto.getUseSSLTLS());
                emailSettingsDbo.setUseAuthentication(emailSettingsDto.getUseAuthentication());
                emailSettingsDbo.setSenderEmail(emailSettingsDto.getSenderEmail());

                emailSettingsDao.save(emailSettingsDbo);
            } else {
                // Updates the fields in place by id. The user id stored by the first save is not
                // among the arguments, so it stays unchanged.
                emailSettingsDao.updateById(oldEmailSettingsDbo.getUserEmailSettingsId(),
                        emailSettingsDto.getSmtpServerAddress(),
                        emailSettingsDto.getPort(),
                        emailSettingsDto.getUserName(),
                        emailSettingsDto.getPassword(),
                        emailSettingsDto.getUseSSLTLS(),
                        emailSettingsDto.getUseAuthentication(),
                        emailSettingsDto.getSenderEmail());
            }
        } catch (Exception ex) {
            log.error(ex);
            return new ResponseEntity(HttpStatus.BAD_REQUEST);
        }
        return new ResponseEntity(HttpStatus.CREATED);
    }

    @RequestMapping(value = IEmailSettingsPath.GET_SETTINGS, method = RequestMethod.POST)
    public ResponseEntity<EmailSettingsDto> getEmailSettings(@RequestBody UserStringDto userString) {
        try {
            EmailSettingsDto emailDto = new EmailSettingsDto();

            EmailSettingsDbo emailDbo = emailSettingsDao.findSystemEmailSettings();
            // With nothing saved, an empty DTO is still returned with status 200.
            if (emailDbo == null) {
                return ResponseEntity.ok(emailDto);
            }

            emailDto.setUserId(emailDbo.getUserId());
            emailDto.setPassword(emailDbo.getPassword());
            emailDto.setPort(emailDbo.getPort());
            emailDto.setSenderEmail(emailDbo.getSenderEmail());
            emailDto.setSmtpServerAddress(emailDbo.getSmtpServerAddress());
            emailDto.setUseAuthentication(emailDbo.getUseAuthentication());
            // The entity's SSL flag maps onto the DTO's SSL/TLS field, the reverse of the mapping
            // in saveEmailSettings.
            emailDto.setUseSSLTLS(emailDbo.getUseSSL());
            emailDto.setUserName(emailDbo.getUserName());

            return ResponseEntity.ok(emailDto);
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Sends one fixed test message using only the values in the DTO. A MessagingException from
     * JavaMail is rethrown as MailSendException, which testEmailConnection turns into 400.
     */
    private void sendEmail(EmailDto emailDto) {
        String SMTP_SERVER = emailDto.getSmtpServerAddress();
        String USERNAME = emailDto.getUserName();
        String PASSWORD = emailDto.getPassword();
        int PORT = emailDto.getPort();
        String EMAIL_FROM = emailDto.getSenderEmail();
        String EMAIL_TO = emailDto.getEmailTo();
        String EMAIL_SUBJECT = "GLAM notification service test";
        String EMAIL_TEXT = "This is a test email sent from GLAM notification service.";

        Properties prop = new Properties();
        prop.put("mail.smtp.host", SMTP_SERVER);
        prop.put("mail.smtp.port", PORT);
        prop.put("mail.smtp.auth", emailDto.getUseAuthentication());
        // The SSL/TLS flag turns on STARTTLS, which upgrades a plain connection on the given port
        // rather than connecting over implicit SSL.
        prop.put("mail.smtp.starttls.enable", emailDto.getUseSSLTLS()); //TLS

        // The authenticator supplies the request's username and password whenever the session asks
        // for credentials, which it does when mail.smtp.auth is true.
        Session session = Session.getInstance(prop,
                new Authenticator() {
                    @Override
                    protected PasswordAuthentication getPasswordAuthentication() {
                        return new PasswordAuthentication(USERNAME, PASSWORD);
                    }
                });

        try {
            Message message = new MimeMessage(session);
            message.setFrom(new InternetAddress(EMAIL_FROM));
            message.setRecipients(
                    Message.RecipientType.TO,
                    InternetAddress.parse(EMAIL_TO)
            );
            message.setSubject(EMAIL_SUBJECT);
            message.setText(EMAIL_TEXT);

            // Transport.send opens the connection, authenticates if needed, sends and closes.
            // Server, port and credential errors therefore surface at this call.
            Transport.send(message);

            System.out.println("Done");

        } catch (MessagingException e) {
            e.printStackTrace();
            throw new MailSendException("Test email failed", e);
        }
    }
}
