/*
 * Exercises the subscription endpoints (subscribe, list, fetch one, edit, delete), the per-user
 * notification settings and the local user email over REST. Subscriptions are cleared before every
 * test, so the first listed subscription is always the one the test just made. subscription
 * fetches one subscription by posting its id under the key "userId". values pulls one field out of
 * a nested list of rows and sorts it, so comparisons do not depend on the order in which rows are
 * stored.
 */
package com.jallebex.gnservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jallebex.gnservice.persistence.repository.NotificationSettingsRepository;
import com.jallebex.gnservice.persistence.repository.SubscriptionRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;

/**
 * Notification subscriptions, notification settings and local users over REST (jobs R2, R3, R10).
 */
class NotificationRestTest extends ServiceTestBase {

	@BeforeEach
	void noSubscriptions() {
		// Without this, subscriptions left by earlier tests would shift get(0) and get(1).
		bean(SubscriptionRepository.class).deleteAll();
	}

	private List<Map<String, Object>> subscriptions() {
		return List.of(admin().getForObject("/gnservice/notification/get_subscriptions", Map[].class)).stream()
				.map(m -> (Map<String, Object>) m).collect(Collectors.toList());
	}

	private Map<String, Object> subscription(Object id) {
		// The subscription id travels as a string under the key "userId", which the endpoint
		// expects.
		return admin().postForObject("/gnservice/notification/get_one_subscription", Map.of("userId", String.valueOf(id)), Map.class);
	}

	private static List<Object> values(Map<String, Object> subscription, String list, String field) {
		// Sorting gives a fixed order, so List.of("l-1", "l-2") matches however the rows come
		// back.
		return ((List<Map<String, Object>>) subscription.get(list)).stream().map(m -> m.get(field)).sorted()
				.collect(Collectors.toList());
	}

	@Test
	void notificationsListLeavesOutTheIgnoredOnes() {
		Map[] notifications = admin().getForObject("/gnservice/notification/get", Map[].class);
		// The service starts with event ignore set to 17,16, so only notifications 1, 2 and 7 are
		// listed, in that order.
		assertEquals(List.of(1, 2, 7), List.of(notifications).stream().map(n -> n.get("notificationId")).collect(Collectors.toList()));
	}

	@Test
	void subscribeStoresTheSubscriptionWithItsFiltersAndUsers() {
		// Subscribes to notification 2 by Http with limit 3 and a 10-minute time frame, plus one
		// key, one keyholder and two locks.
		subscribe(2, "Http", "http://localhost/hook", 3, 10, List.of("k-1"), List.of("u-jane"), List.of("l-1", "l-2"));

		Map<String, Object> stored = subscriptions().get(0);
		assertEquals(2, stored.get("notificationId"));
		assertEquals(3, stored.get("notificationLimit"));
		assertEquals("Http", stored.get("communicationMethod"));
		assertEquals("http://localhost/hook", stored.get("communicationAddress"));

		Map<String, Object> one = subscription(stored.get("subscriptionId"));
		assertEquals(10, one.get("timeFrame"));
		assertEquals(List.of("k-1"), values(one, "keySubscriptions", "keyId"));
		assertEquals(List.of("u-jane"), values(one, "keyHolderSubscriptions", "userId"));
		assertEquals(List.of("l-1", "l-2"), values(one, "lockSubscriptions", "lockId"));
		// usersSubscribed holds u-jane, the one user that subscribe always sends.
		assertEquals(List.of("u-jane"), values(one, "usersSubscribed", "userId"));
	}

	@Test
	void subscriptionWithoutLimitOrTimeFrameGetsOneOfEach() {
		// With a null limit and time frame, subscribe sends empty limits and timeFrames lists, and
		// the service is expected to store 1 for each. Null locks give no lock rows.
		subscribe(1, "Email", "", null, null, null, null, null);
		Map<String, Object> one = subscription(subscriptions().get(0).get("subscriptionId"));
		assertEquals(1, one.get("notificationLimit"));
		assertEquals(1, one.get("timeFrame"));
		assertEquals(List.of(), values(one, "lockSubscriptions", "lockId"));
	}

	@Test
	void editKeepsAddsAndRemovesFilterRowsAsTheRequestLists() {
		// Starts from keys k-1 and k-2, keyholder u-jane and lock l-1, then edits to keys k-2 and
		// k-3, no keyholders and locks l-1 and l-2. Afterwards k-1 must be gone, k-2 kept and k-3
		// added.
		subscribe(1, "Email", "", 1, 0, List.of("k-1", "k-2"), List.of("u-jane"), List.of("l-1"));
		Object id = subscriptions().get(0).get("subscriptionId");

		Map<String, Object> edit = new HashMap<>();
		edit.put("subscriptionId", id);
		edit.put("notificationId", 1);
		edit.put("notificationDesc", "Key Taken");
		edit.put("notificationLimit", 5);
		edit.put("timeFrame", 15);
		edit.put("communicationMethod", "Telegram");
		edit.put("communicationAddress", "4242");
		edit.put("keySubscriptions", List.of("k-2", "k-3"));
		edit.put("keyHolderSubscriptions", List.of());
		edit.put("lockSubscriptions", List.of("l-1", "l-2"));
		// Replaces u-jane with u-admin and gives the new user an email, which must come back in
		// userEmail.
		edit.put("usersSubscribed", List.of(Map.of("userId", "u-admin", "userEmail", "ops@glam.test")));
		admin().postForEntity("/gnservice/notification/edit_subscription", edit, Void.class);

		Map<String, Object> one = subscription(id);
		assertEquals(5, one.get("notificationLimit"));
		assertEquals(15, one.get("timeFrame"));
		assertEquals("Telegram", one.get("communicationMethod"));
		assertEquals("4242", one.get("communicationAddress"));
		assertEquals(List.of("k-2", "k-3"), values(one, "keySubscriptions", "keyId"));
		assertEquals(List.of(), values(one, "keyHolderSubscriptions", "userId"));
		assertEquals(List.of("l-1", "l-2"), values(one, "lockSubscriptions", "lockId"));
		assertEquals(List.of("u-admin"), values(one, "usersSubscribed", "userId"));
		assertEquals(List.of("ops@glam.test"), values(one, "usersSubscribed", "userEmail"));
	}

	@Test
	void editDropsFiltersAndUsersOfTheEditedSubscriptionOnly() {
		// Two identical subscriptions are made, so any filter rows the edit wrongly dropped from
		// the second would show up.
		subscribe(1, "Email", "", 1, 5, List.of("k-1"), List.of("u-jane"), List.of("l-1"));
		subscribe(1, "Email", "", 1, 5, List.of("k-1"), List.of("u-jane"), List.of("l-1"));
		List<Map<String, Object>> both = subscriptions();
		assertEquals(5, both.get(1).get("timeFrame"));

		// Copies the listed first subscription, so every field except the four overwritten below
		// is sent back unchanged.
		Map<String, Object> edit = new HashMap<>(both.get(0));
		edit.put("keySubscriptions", List.of());
		edit.put("keyHolderSubscriptions", List.of());
		edit.put("lockSubscriptions", List.of());
		edit.put("usersSubscribed", List.of(Map.of("userId", "u-admin")));
		admin().postForEntity("/gnservice/notification/edit_subscription", edit, Void.class);

		// The second subscription must keep every key, keyholder, lock and user row.
		Map<String, Object> other = subscription(both.get(1).get("subscriptionId"));
		assertEquals(List.of("k-1"), values(other, "keySubscriptions", "keyId"));
		assertEquals(List.of("u-jane"), values(other, "keyHolderSubscriptions", "userId"));
		assertEquals(List.of("l-1"), values(other, "lockSubscriptions", "lockId"));
		assertEquals(List.of("u-jane"), values(other, "usersSubscribed", "userId"));
	}

	@Test
	void deleteRemovesTheSubscriptionWithItsRows() {
		subscribe(7, "Email", "", 1, 0, List.of("k-1"), List.of("u-jane"), List.of("l-1"));
		Object id = subscriptions().get(0).get("subscriptionId");
		// The delete also takes the id under "userId".
		admin().postForEntity("/gnservice/notification/delete_subscription", Map.of("userId", String.valueOf(id)), Void.class);

		assertEquals(List.of(), subscriptions());
		Map<String, Object> gone = admin().postForObject("/gnservice/notification/get_one_subscription",
				Map.of("userId", String.valueOf(id)), Map.class);
		// Fetching the deleted id gives an error body with status 500 rather than an empty
		// subscription.
		assertEquals(500, gone.get("status"));
	}

	@Test
	void notificationSettingsUploadThenGet() {
		bean(NotificationSettingsRepository.class).deleteAll();
		// Each entry has the form "notification name-value".
		Map<String, Object> settings = Map.of("userId", "u-admin", "limit", 4,
				"addresses", List.of("Key Taken-ops@glam.test", "Key Overdue-4242"),
				"communicationType", List.of("Key Taken-Email", "Key Overdue-Telegram"));
		admin().postForEntity("/gnservice/notification_settings/upload_settings", settings, Map.class);
		// The second upload names only "Key Taken". Its address replaces the earlier one, while
		// the "Key Overdue" entry stays as it was.
		admin().postForEntity("/gnservice/notification_settings/upload_settings",
				Map.of("userId", "u-admin", "limit", 4, "addresses", List.of("Key Taken-desk@glam.test"),
						"communicationType", List.of("Key Taken-Email")), Map.class);

		Map<String, Object> stored = admin().postForObject("/gnservice/notification_settings/get_settings",
				Map.of("userId", "u-admin"), Map.class);
		assertEquals(4, stored.get("limit"));
		assertEquals(List.of("Key Taken-desk@glam.test", "Key Overdue-4242"), stored.get("addresses"));
		assertEquals(List.of("Key Taken-Email", "Key Overdue-Telegram"), stored.get("communicationType"));
	}

	@Test
	void notificationSettingsKeepHyphenatedAddressesAndAreEmptyForAUserWithoutAny() {
		bean(NotificationSettingsRepository.class).deleteAll();
		// A user with no stored settings gets an empty addresses list, not an error.
		Map<String, Object> none = admin().postForObject("/gnservice/notification_settings/get_settings",
				Map.of("userId", "u-jane"), Map.class);
		assertEquals(List.of(), none.get("addresses"));

		// The address itself contains hyphens and must come back whole, without being split at
		// them.
		admin().postForEntity("/gnservice/notification_settings/upload_settings", Map.of("userId", "u-jane", "limit", 2,
				"addresses", List.of("Key Taken-ops-desk@glam.test"), "communicationType", List.of("Key Taken-Email")), Map.class);
		Map<String, Object> stored = admin().postForObject("/gnservice/notification_settings/get_settings",
				Map.of("userId", "u-jane"), Map.class);
		assertEquals(List.of("Key Taken-ops-desk@glam.test"), stored.get("addresses"));
		assertEquals(List.of("Key Taken-Email"), stored.get("communicationType"));
	}

	@Test
	void userIsReadAndItsEmailSet() {
		// A subscription naming u-jane is made before the user is read.
		subscribe(2, "Email", "", 1, 0, null, null, null);
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.TEXT_PLAIN);
		// The username is posted as plain text, and the user comes back wrapped under "result".
		Map<String, Object> user = admin().postForObject("/gnservice/user/get", new HttpEntity<>("jane", headers), Map.class);
		Map<String, Object> result = (Map<String, Object>) user.get("result");
		assertEquals("u-jane", result.get("userId"));
		assertEquals("jane@glam.test", result.get("email"));

		// The email is set by posting the same "result" wrapper with the new address.
		admin().postForEntity("/gnservice/user/email", Map.of("result", Map.of("userId", "u-jane", "email", "jane@new.test")), String.class);
		user = admin().postForObject("/gnservice/user/get", new HttpEntity<>("jane", headers), Map.class);
		assertTrue(user.toString().contains("jane@new.test"), user.toString());
	}
}
