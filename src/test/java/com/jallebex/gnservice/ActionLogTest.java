/*
 * Tests action-log escalations and the email settings against the running service from
 * ServiceTestBase. They use admin() for REST calls, bean() for repositories and the smtp test
 * server to count and read mails. Each test starts from empty escalation-detail, escalation-user,
 * escalation and email-log tables plus systemSettings(). Tests either post to the actionlog and
 * emailsettings endpoints, or call ActionLogs.checkLogs directly through check(). Repeated check
 * calls on one escalation made by escalation() show how entry levels rise, when mail is resent,
 * and how a deleted rule stops its scheduler.
 */
package com.jallebex.gnservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.util.GreenMailUtil;
import com.jallebex.gnservice.actionlogs.ActionLogs;
import com.jallebex.gnservice.config.GnEventConfig;
import com.jallebex.gnservice.persistence.dbo.ActionLogEscalationDbo;
import com.jallebex.gnservice.persistence.dbo.ActionLogUsersDbo;
import com.jallebex.gnservice.persistence.glamrepository.ActionLogRepository;
import com.jallebex.gnservice.persistence.glamrepository.GlamUserRepository;
import com.jallebex.gnservice.persistence.repository.ActionLogDetailsRepository;
import com.jallebex.gnservice.persistence.repository.ActionLogEscalationRepository;
import com.jallebex.gnservice.persistence.repository.ActionLogUsersRepository;
import com.jallebex.gnservice.persistence.repository.EmailLogRepository;
import com.jallebex.gnservice.persistence.repository.EmailSettingsRepository;
import com.jallebex.gnservice.service.EmailLogService;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;

/**
 * Action-log escalations and the email settings (jobs P4, R7, R4).
 */
class ActionLogTest extends ServiceTestBase {

	/**
	 * One scheduler for each test instance, handed to checkLogs. The delete test expects checkLogs
	 * to shut down its executor.
	 */
	private final ThreadPoolTaskScheduler scheduler = new ThreadPoolTaskScheduler();

	@BeforeEach
	void noEscalations() throws Exception {
		// Clears what earlier tests and checks left behind, so mail counts and lookups such as
		// findByActionLogId(...).get(1) see only rows this test makes.
		bean(ActionLogDetailsRepository.class).deleteAll();
		bean(ActionLogUsersRepository.class).deleteAll();
		bean(ActionLogEscalationRepository.class).deleteAll();
		bean(EmailLogRepository.class).deleteAll();
		systemSettings();
		// The executor exists only after initialize(), and getScheduledExecutor() fails before it,
		// so this must run before any check.
		scheduler.initialize();
	}

	/** An escalation for KEY_OVERDUE made a minute ago, emailing jane, who has no email of her own. */
	private ActionLogEscalationDbo escalation(int level, Integer resendMinutes) {
		ActionLogEscalationDbo escalation = new ActionLogEscalationDbo();
		escalation.setActionTypeId("KEY_OVERDUE");
		escalation.setActionClearTime(60);
		escalation.setEscalationLevel(level);
		escalation.setEmailResendTimeout(resendMinutes);
		// Backdated by 60000 ms, one minute. clearableAndOlderEntriesAreSkipped adds a row with an
		// early logged time and expects checkLogs to leave it out.
		escalation.setCreatedOn(new Date(System.currentTimeMillis() - 60000));
		escalation.setEmailSent(new Date());
		// save returns the stored entity, whose generated id the user row below needs for its
		// link.
		escalation = bean(ActionLogEscalationRepository.class).save(escalation);
		ActionLogUsersDbo user = new ActionLogUsersDbo();
		user.setUserId("u-jane");
		user.setActionLogEscalationId(escalation.getActionLogEscalationId());
		bean(ActionLogUsersRepository.class).save(user);
		return escalation;
	}

	/**
	 * Runs one escalation pass with the service's own beans. It finishes before returning, so
	 * tests count mails right after each call without waiting.
	 */
	private void check(ActionLogEscalationDbo escalation) {
		ActionLogs.checkLogs(bean(ActionLogRepository.class), bean(ActionLogEscalationRepository.class),
				bean(ActionLogUsersRepository.class), escalation, scheduler, bean(EmailSettingsRepository.class),
				bean(ActionLogDetailsRepository.class), bean(GlamUserRepository.class), bean(GnEventConfig.class),
				bean(EmailLogService.class));
	}

	/**
	 * Reads the count of mails received so far without waiting, so it is only meaningful after
	 * sends that have already finished.
	 */
	private int mails() {
		return smtp.getReceivedMessages().length;
	}

	/**
	 * Saving and then reading back returns every saved field, and a count of 1 shows the settings
	 * are kept as a single row.
	 */
	@Test
	void emailSettingsAreSavedReadAndUpdated() {
		admin().postForEntity("/gnservice/emailsettings/savesettings", Map.of("userId", "u-admin", "smtpServerAddress",
				"mail.glam.test", "port", 587, "userName", "notifier", "useAuthentication", true, "senderEmail", "n@glam.test"), Void.class);
		Map<?, ?> settings = admin().postForObject("/gnservice/emailsettings/getsettings", Map.of("userId", "u-admin"), Map.class);
		assertEquals("mail.glam.test", settings.get("smtpServerAddress"));
		assertEquals(587, settings.get("port"));
		assertEquals("notifier", settings.get("userName"));
		assertEquals(true, settings.get("useAuthentication"));
		assertEquals("n@glam.test", settings.get("senderEmail"));
		assertEquals(1, bean(EmailSettingsRepository.class).count());
	}

	@Test
	void testConnectionSendsTheTestMail() throws Exception {
		// The endpoint answers 201 CREATED after sending a test mail to the local SMTP port with
		// the given sender and recipient.
		assertEquals(HttpStatus.CREATED, admin().postForEntity("/gnservice/emailsettings/testconnection", Map.of(
				"smtpServerAddress", "127.0.0.1", "port", smtp.getSmtp().getPort(), "senderEmail", "n@glam.test",
				"emailTo", "ops@glam.test"), Void.class).getStatusCode());
		// Waits up to 5000 ms for one message before reading it, rather than assuming it has
		// already arrived.
		assertTrue(smtp.waitForIncomingEmail(5000, 1));
		assertEquals("GLAM notification service test", smtp.getReceivedMessages()[0].getSubject());
		assertEquals("ops@glam.test", smtp.getReceivedMessages()[0].getAllRecipients()[0].toString());
	}

	@Test
	void emailSettingsAreEmptyBeforeAnySaveAndAFailedTestMailIsReported() {
		// Emptied inside the test, so getsettings answers with a map whose fields are null, not
		// with an error.
		bean(EmailSettingsRepository.class).deleteAll();
		Map<?, ?> none = admin().postForObject("/gnservice/emailsettings/getsettings", Map.of("userId", "u-admin"), Map.class);
		assertNull(none.get("smtpServerAddress"));
		assertEquals(HttpStatus.BAD_REQUEST, admin().postForEntity("/gnservice/emailsettings/testconnection", Map.of(
				"smtpServerAddress", "127.0.0.1", "port", 1, "senderEmail", "n@glam.test", "emailTo", "ops@glam.test"),
				Void.class).getStatusCode());
	}

	@Test
	void thresholdSetOverRestEmailsTheUnclearedEntriesOfItsType() throws Exception {
		// Saving a threshold over REST mails at once. With emailResendTimeout 0, a single message
		// goes to jane listing BOX-101 and not BOX-102.
		assertEquals(HttpStatus.CREATED, admin().postForEntity("/gnservice/actionlog/set_threshold", Map.of("type", "KEY_OVERDUE",
				"clearTime", 60, "escalationLevel", "Information", "emailResendTimeout", 0, "userId", "u-admin",
				"users", List.of(Map.of("userId", "u-jane"))), Void.class).getStatusCode());

		// Delivery can land after the response, so this waits up to 10000 ms for the first mail.
		assertTrue(smtp.waitForIncomingEmail(10000, 1));
		String body = GreenMailUtil.getBody(smtp.getReceivedMessages()[0]);
		assertEquals("jane@glam.test", smtp.getReceivedMessages()[0].getAllRecipients()[0].toString());
		assertTrue(body.contains("Alert for: KEY_OVERDUE"), body);
		assertTrue(body.contains("Key: BOX-101"), body);
		assertFalse(body.contains("BOX-102"), body);
		// The email health check answers OK once this send has succeeded.
		assertEquals("OK", admin().getForObject("/gnservice/health/email", String.class));
		// Deletes the rule saved over REST. As the delete test shows, the rule's next check then
		// removes it and stops its scheduler.
		admin().postForEntity("/gnservice/actionlog/delete", Map.of("type", "KEY_OVERDUE"), Void.class);
	}

	@Test
	void currentEscalationOfATypeOrTheDefaults() {
		// A stored level of 3 comes back named Minor, with its clear time, resend timeout and jane
		// as user.
		escalation(3, 30);
		// The action type is sent under the key userId, which is where this endpoint reads it.
		Map<?, ?> current = admin().postForObject("/gnservice/actionlog/get_current", Map.of("userId", "KEY_OVERDUE"), Map.class);
		assertEquals("Minor", current.get("escalationLevel"));
		assertEquals(60, current.get("clearTime"));
		assertEquals(30, current.get("emailResendTimeout"));
		assertEquals("u-jane", ((Map<?, ?>) ((List<?>) current.get("users")).get(0)).get("userId"));

		// A type with no escalation gets defaults: level Information and clearTime 1.
		Map<?, ?> none = admin().postForObject("/gnservice/actionlog/get_current", Map.of("userId", "DOOR_OPEN"), Map.class);
		assertEquals("Information", none.get("escalationLevel"));
		assertEquals(1, none.get("clearTime"));
	}

	@Test
	void glamActionablesAreListed() {
		List<?> actionables = admin().getForObject("/gnservice/actionlog/", List.class);
		// The count of 3 depends on the actionable rows present in the test database.
		assertEquals(3, actionables.size());
	}

	@Test
	void deletedEscalationIsRemovedByTheNextCheckAndItsSchedulerStops() {
		ActionLogEscalationDbo escalation = escalation(1, 0);
		// The rule is deleted over REST, but check gets the entity saved before, so checkLogs
		// meets a rule that is gone. It then deletes the escalation and its users, shuts down the
		// scheduler and sends nothing.
		admin().postForEntity("/gnservice/actionlog/delete", Map.of("type", "KEY_OVERDUE"), Void.class);
		check(escalation);

		assertNull(bean(ActionLogEscalationRepository.class).findByTableId(escalation.getActionLogEscalationId()));
		assertEquals(0, bean(ActionLogUsersRepository.class).count());
		assertTrue(scheduler.getScheduledExecutor().isShutdown());
		assertEquals(0, mails());
	}

	@Test
	void clearableAndOlderEntriesAreSkipped() {
		JdbcTemplate jdbc = bean(JdbcTemplate.class);
		// Adds a KEY_OVERDUE row with clearable 0 and an early logged time. The finally block
		// removes it even if check throws, so later tests see the usual rows.
		jdbc.update("INSERT INTO glam_actionable (action_id, access_object_id, action_type, clearable, time_action_logged)"
				+ " VALUES ('a-old', 'k-2', 'KEY_OVERDUE', 0, 1000000000)");
		try {
			check(escalation(1, 0));
		} finally {
			jdbc.update("DELETE FROM glam_actionable WHERE action_id = 'a-old'");
		}
		// Exactly one mail, listing BOX-101 and not BOX-102, shows the added row was skipped.
		assertEquals(1, mails());
		String body = GreenMailUtil.getBody(smtp.getReceivedMessages()[0]);
		assertTrue(body.contains("Key: BOX-101"), body);
		assertFalse(body.contains("BOX-102"), body);
	}

	@Test
	void levelIsRaisedEachCheckUntilItMeetsTheEscalations() {
		// Rule level 3: the first check raises entry a-1 to level 2 and sends nothing. The second
		// check raises it to 3, which meets the rule, and only then one mail goes out.
		ActionLogEscalationDbo escalation = escalation(3, 0);
		check(escalation);
		assertEquals(0, mails());
		assertEquals(2, bean(ActionLogDetailsRepository.class).findByActionId("a-1").getCurrentEscalationLevel());
		check(escalation);
		assertEquals(1, mails());
		assertEquals(3, bean(ActionLogDetailsRepository.class).findByActionId("a-1").getCurrentEscalationLevel());
	}

	@Test
	void noResendWithoutATimeoutAndNoneInsideIt() {
		// With a resend timeout of 0, two checks of the same rule still send a single mail.
		ActionLogEscalationDbo once = escalation(1, 0);
		check(once);
		check(once);
		assertEquals(1, mails());

		// Removes the per-entry records the first checks wrote, so the entry starts unmailed under
		// the new 60-minute rule.
		bean(ActionLogDetailsRepository.class).deleteAll();
		check(escalation(1, 60));
		// get(1) is expected to be the 60-minute rule just saved. Checking it again inside its
		// timeout adds no mail, so the total stays 2.
		check(bean(ActionLogEscalationRepository.class).findByActionLogId("KEY_OVERDUE").get(1));
		assertEquals(2, mails());
	}

	@Test
	void resendIsTimedFromWhenTheEntryWasLastMailed() {
		ActionLogEscalationDbo escalation = escalation(1, 60);
		check(escalation);
		ActionLogDetailsRepository details = bean(ActionLogDetailsRepository.class);
		// Moves the entry's last-mailed time back 7200000 ms, 120 minutes. That exceeds the
		// 60-minute resend timeout, so the next check mails again and the total becomes 2.
		details.updateTime(details.findByActionId("a-1").getActionLogDetailsId(), new Date(System.currentTimeMillis() - 7200000));
		check(escalation);
		assertEquals(2, mails());
	}
}
