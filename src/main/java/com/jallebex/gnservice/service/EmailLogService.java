/*
 * Records the outcome of each email send as an EmailLog row. For IoT or event subscriptions it
 * also writes a second row linking that log to the subscription. Every public recording method
 * builds the log with create, saves it, and for the linked variants then uses its id for the link
 * row. getEmailStatus reads back the newest log to report whether the last send failed.
 */
package com.jallebex.gnservice.service;

import com.jallebex.gnservice.persistence.dbo.EmailLog;
import com.jallebex.gnservice.persistence.dbo.EmailLogEvent;
import com.jallebex.gnservice.persistence.dbo.EmailLogIot;
import com.jallebex.gnservice.persistence.dto.ISharedEnums;
import com.jallebex.gnservice.persistence.repository.EmailLogEventRepository;
import com.jallebex.gnservice.persistence.repository.EmailLogIotRepository;
import com.jallebex.gnservice.persistence.repository.EmailLogRepository;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class EmailLogService {

	private final EmailLogRepository emailLogRepository;
	private final EmailLogIotRepository emailLogIotRepository;
	private final EmailLogEventRepository emailLogEventRepository;

	public EmailLogService(EmailLogRepository emailLogRepository, EmailLogIotRepository emailLogIotRepository, EmailLogEventRepository emailLogEventRepository) {
		this.emailLogRepository = emailLogRepository;
		this.emailLogIotRepository = emailLogIotRepository;
		this.emailLogEventRepository = emailLogEventRepository;
	}

	/**
	 * Only builds the entity; nothing is persisted until a caller passes it to the repository.
	 */
	protected EmailLog create(ISharedEnums.eEmailState state, Integer userEmailSettingsId, String code, String message) {
		EmailLog log = new EmailLog();
		log.setState(state);
		log.setCode(code);
		log.setMessage(message);
		log.setUserEmailSettingsId(userEmailSettingsId);
		return log;
	}

	public void failed(Integer userEmailSettingsId, String code, String message) {
		EmailLog log = create(ISharedEnums.eEmailState.FAILED, userEmailSettingsId, code, message);
		this.emailLogRepository.save(log);
	}

	public void succeeded(Integer userEmailSettingsId, String code, String message) {
		EmailLog log = create(ISharedEnums.eEmailState.SUCCESS, userEmailSettingsId, code, message);
		this.emailLogRepository.save(log);
	}

	protected void logEmailLogIot(Integer emailLogId, Integer iotSubscriptionsId) {
		EmailLogIot emailLogIot = new EmailLogIot();
		emailLogIot.setEmailLogId(emailLogId);
		emailLogIot.setIotSubscriptionsId(iotSubscriptionsId);
		this.emailLogIotRepository.save(emailLogIot);
	}

	/**
	 * The link row reads log.getId() after save, so it needs save to have set the generated id on
	 * this same instance. Calling logEmailLogIot before save would store a null log id.
	 */
	public void failedIot(Integer userEmailSettingsId, Integer iotSubscriptionsId, String code, String message) {
		EmailLog log = create(ISharedEnums.eEmailState.FAILED, userEmailSettingsId, code, message);
		this.emailLogRepository.save(log);
		logEmailLogIot(log.getId(), iotSubscriptionsId);
	}

	public void succeededIot(Integer userEmailSettingsId, Integer iotSubscriptionsId, String code, String message) {
		EmailLog log = create(ISharedEnums.eEmailState.SUCCESS, userEmailSettingsId, code, message);
		this.emailLogRepository.save(log);
		logEmailLogIot(log.getId(), iotSubscriptionsId);
	}

	protected void logEmailLogEvent(Integer emailLogId, Integer subscriptionId) {
		EmailLogEvent emailLogEvent = new EmailLogEvent();
		emailLogEvent.setEmailLogId(emailLogId);
		emailLogEvent.setSubscriptionId(subscriptionId);
		this.emailLogEventRepository.save(emailLogEvent);
	}

	/**
	 * Same two-step pattern as the IoT variant, but the link row goes to the event table with the
	 * plain subscription id.
	 */
	public void failedEvent(Integer userEmailSettingsId, Integer subscriptionId, String code, String message) {
		EmailLog log = create(ISharedEnums.eEmailState.FAILED, userEmailSettingsId, code, message);
		this.emailLogRepository.save(log);
		logEmailLogEvent(log.getId(), subscriptionId);
	}

	public void succeededEvent(Integer userEmailSettingsId, Integer subscriptionId, String code, String message) {
		EmailLog log = create(ISharedEnums.eEmailState.SUCCESS, userEmailSettingsId, code, message);
		this.emailLogRepository.save(log);
		logEmailLogEvent(log.getId(), subscriptionId);
	}

	/**
	 * Reports either "OK" or the code and message of the newest log when that log failed.
	 */
	public String getEmailStatus() {
		// Page 0 with size 1, sorted by createdOn descending, fetches only the newest log.
		Pageable page = PageRequest.of(0, 1, Sort.by(Sort.Direction.DESC,"createdOn"));
		Page<EmailLog> logs = this.emailLogRepository.findAll(page);
		// Having no logs at all counts as healthy.
		if (logs.isEmpty()) {
			return "OK";
		}

		EmailLog first = logs.getContent().get(0);
		// Only the latest entry matters. An older failure followed by a success gives "OK". A
		// newest failed log with code "E1" and message "timeout" gives "E1 - timeout".
		if (first.getState() == ISharedEnums.eEmailState.FAILED) {
			return String.format("%s - %s", first.getCode(), first.getMessage());
		}
		return "OK";
	}
}
