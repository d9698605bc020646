/*
 * Builds the subject and body for three kinds of mail: GLAM events, IoT alarms and action log
 * escalations. Each one goes through send, which creates a new JavaMailSenderImpl for every
 * message from the EmailDto's SMTP settings, so nothing is kept between calls. A MailException
 * from send reaches the caller. In sendActionLogEmail it also ends the loop, so users after the
 * failing one get no mail.
 */
package com.jallebex.gnservice.communication.notifications;

import com.jallebex.gnservice.config.GnEventConfig;
import com.jallebex.gnservice.mq.EventLogMessage;
import com.jallebex.gnservice.persistence.dbo.ActionLogEscalationDbo;
import com.jallebex.gnservice.persistence.dbo.ActionLogUsersDbo;
import com.jallebex.gnservice.persistence.dbo.EmailSettingsDbo;
import com.jallebex.gnservice.persistence.dto.EmailDto;
import com.jallebex.gnservice.persistence.dto.IotMessageDto;
import com.jallebex.gnservice.persistence.glamrepository.GlamEventRepository;
import com.jallebex.gnservice.utils.TimeUtils;

import java.util.List;
import java.util.Properties;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.util.StringUtils;

/**
 * Sends notification emails over SMTP with the settings given. A failed send throws Spring's
 * MailException.
 */
public class Email {

    private static final Logger log = LogManager.getLogger(Email.class);

    public static void sendEmail(EmailDto emailDto, EventLogMessage eventDto, GnEventConfig eventConfig,
            GlamEventRepository eventRepository) {
        // The key box number, keyholder name and site come from EventInformation, which is built
        // from the event and the repository, not from the event's own fields.
        EventInformation eventInformation = EventInformation.create(eventRepository, eventDto);

        StringBuilder body = new StringBuilder();
        body.append(eventDto.getEvtMessage()).append("\n");
        // evtTime is shown in the zone named by the event config. For an unknown zone id,
        // TimeZone.getTimeZone returns GMT.
        body.append("Date: ").append(TimeUtils.ConvertTimeToTimeZone(eventDto.getEvtTime(),
                TimeZone.getTimeZone(eventConfig.getTimeZone()))).append("\n");
        body.append("Key BoxNo: ").append(eventInformation.getKeyBoxNo()).append("\n");
        // hasLength is false for both null and "", so the Lock line is left out in either case.
        if (StringUtils.hasLength(eventDto.getLockDesc())) {
            body.append("Lock: ").append(eventDto.getLockDesc()).append("\n");
        }
        body.append("Key Holder: ").append(eventInformation.getKeyholderFullname()).append("\n");
        if (eventInformation.hasSiteInformation()) {
            body.append("Site: ").append(eventInformation.getSiteName()).append("\n");
        }

        send(emailDto, "GLAM NOTIFICATION: " + eventDto.getEvtMessage(), body.toString());
    }

    public static void sendIotEmail(IotMessageDto iotMessage, EmailDto emailDto, String type) {
        // The subject ends with the alarm category. The body is the type in parentheses, a blank
        // line, and then iotMessage.toString().
        send(emailDto, "GLAM IOT NOTIFICATION: " + iotMessage.getAlarmLogAlarmCategory(),
                "GLAM IOT NOTIFICATION (" + type + ")\n\n" + iotMessage.toString());
    }

    /**
     * Sends the content to every user of the escalation that has an email, with the system SMTP
     * settings.
     */
    public static void sendActionLogEmail(EmailSettingsDbo emailSettingsDbo,
            ActionLogEscalationDbo actionLogEscalationDbo, List<ActionLogUsersDbo> users, String content) {
        // One EmailDto is reused for every user, and only emailTo is overwritten on each pass.
        EmailDto emailDto = emailSettingsDbo.convertToEmailDto();

        for (ActionLogUsersDbo user : users) {
            // A user with a null or empty email is logged and skipped, and the remaining users are
            // still mailed.
            if (!StringUtils.hasLength(user.getEmail())) {
                log.error("No email for " + user.getUserId());
                continue;
            }
            emailDto.setEmailTo(user.getEmail());
            send(emailDto, "GLAM action log alert: " + actionLogEscalationDbo.getActionTypeId(), content);
        }
    }

    private static void send(EmailDto emailDto, String subject, String text) {
        JavaMailSenderImpl mailSender = new JavaMailSenderImpl();
        mailSender.setHost(emailDto.getSmtpServerAddress());
        mailSender.setPort(emailDto.getPort());
        Properties props = mailSender.getJavaMailProperties();
        // Both flags are stored as the strings "true" or "false", the form in which JavaMail reads
        // its properties.
        props.put("mail.smtp.auth", String.valueOf(emailDto.getUseAuthentication()));
        props.put("mail.smtp.starttls.enable", String.valueOf(emailDto.getUseSSLTLS()));
        // Credentials are set only when authentication is on; otherwise the sender connects
        // without a username or password.
        if (emailDto.getUseAuthentication()) {
            mailSender.setUsername(emailDto.getUserName());
            mailSender.setPassword(emailDto.getPassword());
        }

        SimpleMailMessage message = new SimpleMailMessage();
        message.setFrom(emailDto.getSenderEmail());
        message.setTo(emailDto.getEmailTo());
        message.setSubject(subject);
        message.setText(text);
        // A failed send throws here, so the log line below runs only after a successful send.
        mailSender.send(message);
        log.info("Email sent to " + emailDto.getEmailTo());
    }
}
