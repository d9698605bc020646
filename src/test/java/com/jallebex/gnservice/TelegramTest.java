/*
 * Exercises the Telegram bot endpoints end to end: settings are saved through the admin client,
 * and fake updates are queued per bot token in the inherited telegramUpdates map. The tests then
 * poll the repository until a listener has stored the latest update. Other checks cover starting
 * listeners for rows already in the repository and replacing a user's row on a second save. The
 * last test reads the outgoing test message from the inherited telegramSent queue.
 */
package com.jallebex.gnservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jallebex.gnservice.communication.telegram.Telegram;
import com.jallebex.gnservice.persistence.dbo.TelegramDetailsDbo;
import com.jallebex.gnservice.persistence.repository.TelegramDetailsRepository;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * Telegram bots: settings, update listeners and the test message (jobs R5 and the Telegram part
 * of S1).
 */
class TelegramTest extends ServiceTestBase {

	/**
	 * Builds a minimal update JSON where the id serves as both update_id and message_id; text is
	 * inserted unescaped, so it must not contain quotes or backslashes.
	 */
	private static String update(int id, String text) {
		return "{\"update_id\":" + id + ",\"message\":{\"message_id\":" + id + ",\"date\":0,"
				+ "\"chat\":{\"id\":99,\"type\":\"private\"},\"text\":\"" + text + "\"}}";
	}

	private static void feed(String token, String update) {
		// computeIfAbsent creates the token's queue on first use, so updates can be queued before
		// any listener exists; later feeds append in order.
		telegramUpdates.computeIfAbsent(token, t -> new LinkedBlockingQueue<>()).add(update);
	}

	private static String latestUpdate(String userId) throws InterruptedException {
		TelegramDetailsRepository repository = bean(TelegramDetailsRepository.class);
		// Polls up to 100 times at 100 ms, about 10 seconds, and returns null if nothing was
		// stored, which the callers' assertNotNull then reports.
		for (int i = 0; i < 100 && repository.getUpdatesByUserId(userId) == null; i++) {
			Thread.sleep(100);
		}
		return repository.getUpdatesByUserId(userId);
	}

	private void save(String userId, String token) {
		// The bot id is fixed at "7" and the username is derived from the user, so "u-jane" gives
		// "u-jane_bot", as checked below.
		admin().postForEntity("/gnservice/telegram/save_settings", Map.of("userId", userId, "telegramBotId", "7",
				"telegramBotUsername", userId + "_bot", "telegramBotToken", token), String.class);
	}

	@Test
	void savedBotsListenerKeepsTheLatestUpdateThatBothReadEndpointsReturn() throws Exception {
		save("u-jane", "2:jane");
		feed("2:jane", update(10, "hello bot"));

		String latest = latestUpdate("u-jane");
		assertNotNull(latest);
		assertTrue(latest.contains("hello bot"), latest);

		Map<?, ?> settings = admin().postForObject("/gnservice/telegram/get_settings", Map.of("userId", "u-jane"), Map.class);
		assertEquals("2:jane", settings.get("telegramBotToken"));
		assertEquals("u-jane_bot", settings.get("telegramBotUsername"));
		// Both read endpoints must return exactly the string the repository holds.
		assertEquals(latest, settings.get("latestUpdate"));
		Map<?, ?> updates = admin().postForObject("/gnservice/telegram/", Map.of("userId", "u-jane"), Map.class);
		assertEquals(latest, updates.get("latestUpdate"));
	}

	@Test
	void savingForAUserWithABotUpdatesItsRow() {
		save("u-nomail", "4:old");
		save("u-nomail", "4:new");
		TelegramDetailsRepository repository = bean(TelegramDetailsRepository.class);
		// Counts matching rows instead of calling findByUserId, so a second inserted row would
		// show up as a count of 2.
		assertEquals(1, repository.findAll().stream().filter(t -> "u-nomail".equals(t.getUserId())).count());
		assertEquals("4:new", repository.findByUserId("u-nomail").getTelegramBotToken());
	}

	@Test
	void storedBotsGetAListenerAtStart() throws Exception {
		TelegramDetailsDbo stored = new TelegramDetailsDbo();
		stored.setUserId("u-stored");
		stored.setTelegramBotToken("5:stored");
		TelegramDetailsRepository repository = bean(TelegramDetailsRepository.class);
		repository.save(stored);
		feed("5:stored", update(20, "while away"));

		// The row and its update exist before the listener is started, so the update can only be
		// stored if startup picks up bots already saved.
		Telegram.startListenerForExistingTelegram(repository);
		String latest = latestUpdate("u-stored");
		assertNotNull(latest);
		assertTrue(latest.contains("while away"), latest);
	}

	@Test
	void testMessageArrivesAtTelegram() throws Exception {
		// Cleared first so a message left from an earlier test cannot satisfy the poll.
		telegramSent.clear();
		admin().getForObject("/gnservice/test/telegram", String.class);
		// Decoding turns the form-encoded body into plain text, e.g. "Test+Message." into "Test
		// Message.".
		String sent = URLDecoder.decode(telegramSent.poll(10, TimeUnit.SECONDS), StandardCharsets.UTF_8);
		assertEquals("chat_id=-380471572&text=Test Message.", sent);
	}
}
