/*
 * Sends GLAM events through the notification service and checks each delivery channel: email, HTTP
 * postback and Telegram. Events come from the EVENT template. They are either published to an
 * event topic, with the test then waiting on the SMTP server, the postbacks server or the
 * telegramSent queue, or posted to /gnservice/test/message, after which the postback log is
 * counted at once. Subscriptions are made with subscribe() from ServiceTestBase, and each test
 * starts from emptied subscription, filter, occurrence and postback-log tables. The later tests
 * cover the key, keyholder and lock filters and the occurrence limit inside a time frame.
 */
package com.jallebex.gnservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jallebex.gnservice.persistence.dbo.SubscriptionOccuranceDbo;
import com.jallebex.gnservice.persistence.repository.EmailLogRepository;
import com.jallebex.gnservice.persistence.repository.KeyHolderSubscriptionRepository;
import com.jallebex.gnservice.persistence.repository.KeySubscriptionRepository;
import com.jallebex.gnservice.persistence.repository.LockSubscriptionRepository;
import com.jallebex.gnservice.persistence.repository.PostbackLogRepository;
import com.jallebex.gnservice.persistence.repository.SubscriptionOccuranceRepository;
import com.jallebex.gnservice.persistence.repository.SubscriptionRepository;
import com.jallebex.gnservice.persistence.repository.UserSubscribedNotificationRepository;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

import com.icegreen.greenmail.util.GreenMailUtil;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * GLAM events reach their subscribers by email, postback and Telegram (jobs P1, P2, R11, R12).
 */
class EventPipelineTest extends ServiceTestBase {

	/**
	 * Template with %d for the event type, which matches the subscription's notification id, and
	 * %s for the key, keyholder and lock ids. The evtMessage Key taken becomes the mail subject
	 * and the Telegram heading.
	 */
	private static final String EVENT = "{\"logId\":\"log-1\",\"evtType\":%d,\"evtMessage\":\"Key taken\","
			+ "\"evtTime\":1765000000,\"keyId\":\"%s\",\"keyholderId\":\"%s\",\"lockId\":\"%s\","
			+ "\"lockDesc\":\"Server Room\",\"point\":{\"pointDescription\":\"Head Office\"}}";

	private static String event(int notificationId, String keyId, String keyholderId, String lockId) {
		return String.format(EVENT, notificationId, keyId, keyholderId, lockId);
	}

	@BeforeEach
	void freshSubscriptions() throws Exception {
		// Emptied so the test's own subscription is the only one that can match and postback
		// counts start at 0.
		bean(SubscriptionRepository.class).deleteAll();
		bean(UserSubscribedNotificationRepository.class).deleteAll();
		bean(KeySubscriptionRepository.class).deleteAll();
		bean(KeyHolderSubscriptionRepository.class).deleteAll();
		bean(LockSubscriptionRepository.class).deleteAll();
		bean(SubscriptionOccuranceRepository.class).deleteAll();
		bean(PostbackLogRepository.class).deleteAll();
		systemSettings();
	}

	/**
	 * The endpoint handles the event before it answers 201, so callers can check results right
	 * after this returns.
	 */
	private void testMessage(String event) {
		assertEquals(HttpStatus.CREATED, admin().postForEntity("/gnservice/test/message",
				Map.of("testString", event), Void.class).getStatusCode());
	}

	private long postbacksLogged() {
		return bean(PostbackLogRepository.class).count();
	}

	@Test
	void publishedEventArrivesAsEmailAtTheSubscribedUsersGlamAddress() throws Exception {
		subscribe(1, "Email", "", 1, 0, List.of(), List.of(), List.of());
		publish("event.1", event(1, "k-1", "u-jane", "l-1"));

		// Published events are handled asynchronously, so this waits up to 10000 ms for the mail.
		assertTrue(smtp.waitForIncomingEmail(10000, 1));
		MimeMessage mail = smtp.getReceivedMessages()[0];
		assertEquals("jane@glam.test", mail.getAllRecipients()[0].toString());
		assertEquals("GLAM NOTIFICATION: Key taken", mail.getSubject());
		String body = GreenMailUtil.getBody(mail);
		// The box number looked up for key k-1 and the point description of the event both appear
		// in the body.
		assertTrue(body.contains("Key BoxNo: BOX-101"), body);
		assertTrue(body.contains("Site: Head Office"), body);
		assertEquals("OK", admin().getForObject("/gnservice/health/email", String.class));
	}

	@Test
	void publishedEventArrivesAsPostbackThatTheCallbackViewLists() throws Exception {
		subscribe(2, "Http", postbacks.url("/hook").toString(), 1, 0, List.of(), List.of(), List.of());
		publish("event.2", event(2, "k-1", "u-jane", "l-1"));

		// Blocks up to 10 seconds for the postback; null would mean none came.
		RecordedRequest postback = postbacks.takeRequest(10, TimeUnit.SECONDS);
		assertNotNull(postback);
		assertTrue(postback.getBody().readUtf8().contains("\"evtType\":2"));
		// The log row can be written after the postback arrives, so this polls up to 50 times at
		// 100 ms, about 5 seconds, before reading the callback view.
		for (int i = 0; i < 50 && postbacksLogged() == 0; i++) {
			Thread.sleep(100);
		}
		Map<?, ?> view = admin().getForObject("/gnservice/callback/get_event_callback?size=10&page=0", Map.class);
		assertEquals(1, view.get("totalCount"));
		Map<?, ?> item = (Map<?, ?>) ((List<?>) view.get("items")).get(0);
		// The log keeps the state, response code and response body the receiver returned.
		assertEquals("SUCCESS", item.get("postbackState"));
		assertEquals(200, item.get("postbackResponseCode"));
		assertEquals("{\"received\":true}", item.get("postbackResponseBody"));
	}

	@Test
	void publishedEventArrivesAsTelegramMessageToTheSubscriptionsChat() throws Exception {
		// For Telegram, the subscription address 4242 is used as the chat id.
		subscribe(7, "Telegram", "4242", 1, 0, List.of(), List.of(), List.of());
		publish("event.7", event(7, "k-1", "u-jane", "l-1"));

		// Waits up to 10 seconds for the captured send request; null would mean nothing was sent.
		String sent = telegramSent.poll(10, TimeUnit.SECONDS);
		assertNotNull(sent);
		assertTrue(sent.contains("chat_id=4242"), sent);
		// The captured request is form-encoded, so it is decoded before the text is checked; each
		// field ends with a line break.
		String text = URLDecoder.decode(sent, StandardCharsets.UTF_8);
		assertTrue(text.contains("GLAM NOTIFICATION: Key taken\n"), text);
		assertTrue(text.contains("Key BoxNo: BOX-101\n"), text);
	}

	@Test
	void testMessageEndpointHandlesTheEventOfTheRequest() {
		subscribe(1, "Http", postbacks.url("/hook").toString(), 1, 0, List.of(), List.of(), List.of());
		testMessage(event(1, "k-1", "u-jane", "l-1"));
		// Counted with no polling, because the test endpoint has finished delivery by the time it
		// answers.
		assertEquals(1, postbacksLogged());
	}

	@Test
	void failedPostbackIsListedWithItsStatusAndMessage() {
		// /fail answers 500 with a body containing receiver broken. The failure is logged as
		// FAILED, along with the request body that was sent.
		subscribe(1, "Http", postbacks.url("/fail").toString(), 1, 0, List.of(), List.of(), List.of());
		testMessage(event(1, "k-1", "u-jane", "l-1"));

		Map<?, ?> view = admin().getForObject("/gnservice/callback/get_event_callback?size=10&page=0", Map.class);
		Map<?, ?> item = (Map<?, ?>) ((List<?>) view.get("items")).get(0);
		assertEquals("FAILED", item.get("postbackState"));
		assertEquals(500, item.get("postbackResponseCode"));
		assertTrue(((String) item.get("postbackResponseBody")).contains("receiver broken"), item.toString());
		assertTrue(((String) item.get("postbackRequestBody")).contains("\"evtType\":1"));
	}

	@Test
	void healthShowsTheNewestFailedSend() throws Exception {
		bean(EmailLogRepository.class).deleteAll();
		subscribe(1, "Email", "", 1, 0, List.of(), List.of(), List.of());
		// Points the mail settings at port 1, where the connection is refused. Health then answers
		// 500 with the exception name and message of the newest failed send.
		saveSmtpSettings(1);
		testMessage(event(1, "k-1", "u-jane", "l-1"));

		ResponseEntity<String> health = admin().getForEntity("/gnservice/health/email", String.class);
		assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, health.getStatusCode());
		assertEquals("MailSendException - Connection refused", health.getBody());
		// Clears the failure from the email log so it can't decide later health checks.
		bean(EmailLogRepository.class).deleteAll();
	}

	@Test
	void keyKeyholderAndLockFiltersAllMustMatch() {
		// Filters k-1, u-jane and l-1: each of the next three events differs in one id and none is
		// delivered. Only the event matching all three produces a postback.
		subscribe(1, "Http", postbacks.url("/hook").toString(), 1, 0, List.of("k-1"), List.of("u-jane"), List.of("l-1"));
		testMessage(event(1, "k-2", "u-jane", "l-1"));
		testMessage(event(1, "k-1", "u-admin", "l-1"));
		testMessage(event(1, "k-1", "u-jane", "l-2"));
		assertEquals(0, postbacksLogged());
		testMessage(event(1, "k-1", "u-jane", "l-1"));
		assertEquals(1, postbacksLogged());
	}

	@Test
	void limitReachedInsideTheTimeFrameSendsOnce() {
		// Limit 3 within a time frame of 60: the first two events are counted but not sent, and
		// the third reaches the limit and sends. The fourth, still inside the same frame, sends
		// nothing.
		subscribe(1, "Http", postbacks.url("/hook").toString(), 3, 60, List.of(), List.of(), List.of());
		String event = event(1, "k-1", "u-jane", "l-1");
		testMessage(event);
		testMessage(event);
		assertEquals(0, postbacksLogged());
		testMessage(event);
		assertEquals(1, postbacksLogged());
		testMessage(event);
		assertEquals(1, postbacksLogged());
	}

	@Test
	void expiredTimeFrameStartsANewCountWithoutSending() {
		// Limit 2: after one event, the stored first occurrence is moved two hours (7200000 ms)
		// back, past the frame. The next event then starts a new count of 1 and sends nothing, and
		// the third event reaches 2 and sends.
		subscribe(1, "Http", postbacks.url("/hook").toString(), 2, 60, List.of(), List.of(), List.of());
		String event = event(1, "k-1", "u-jane", "l-1");
		testMessage(event);
		SubscriptionOccuranceRepository occurrences = bean(SubscriptionOccuranceRepository.class);
		SubscriptionOccuranceDbo occurrence = occurrences.findAll().get(0);
		occurrences.updateFirstOccurrence(occurrence.getSoccId(), new Date(System.currentTimeMillis() - 2 * 3600 * 1000));

		testMessage(event);
		assertEquals(0, postbacksLogged());
		assertEquals(1, occurrences.findAll().get(0).getReceivedNotifications());
		testMessage(event);
		assertEquals(1, postbacksLogged());
	}
}
