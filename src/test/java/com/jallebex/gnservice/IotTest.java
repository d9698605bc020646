/*
 * Checks that IoT alarm and node messages reach their subscribers, and that IoT subscriptions can
 * be created, listed, edited and removed over REST. Subscriptions are made through the
 * /gnservice/iot endpoints with jane as owner and listed user. Messages from message() are either
 * published on the iot.alarm or iot.node topic, with the test waiting on mail, postback and
 * Telegram receivers, or passed straight to GlamIotService.eventHandler, after which the IoT
 * postback log is counted at once. Each test starts from emptied IoT subscription, node
 * subscription, HTTP setting and postback-log tables. Alarms go to subscriptions of their
 * category, and node messages go to node subscriptions by sensor type and label.
 */
package com.jallebex.gnservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jallebex.gnservice.persistence.repository.EmailSettingsRepository;
import com.jallebex.gnservice.persistence.repository.IoTSubscriptionRepository;
import com.jallebex.gnservice.persistence.repository.IotHttpSettingRepository;
import com.jallebex.gnservice.persistence.repository.IotPostbackLogRepository;
import com.jallebex.gnservice.persistence.repository.NodeSubscriptionRepository;
import com.jallebex.gnservice.service.GlamIotService;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;

import com.icegreen.greenmail.util.GreenMailUtil;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * IoT alarms and node messages reach their subscribers; IoT subscriptions over REST (jobs P3, R6,
 * R11).
 */
class IotTest extends ServiceTestBase {

	private static final String JANE = "u-jane";

	@BeforeEach
	void freshSubscriptions() throws Exception {
		// Emptied so only the test's own subscriptions match and the postback count starts at 0.
		bean(IoTSubscriptionRepository.class).deleteAll();
		bean(NodeSubscriptionRepository.class).deleteAll();
		bean(IotHttpSettingRepository.class).deleteAll();
		bean(IotPostbackLogRepository.class).deleteAll();
		systemSettings();
	}

	/**
	 * Category and sensor type are written as JSON null when null is passed, otherwise as quoted
	 * strings. The label is always placed inside quotes, so a null label would print as the text
	 * null.
	 */
	private static String message(String category, String sensorType, String label) {
		return String.format("{\"alarmLogId\":1,\"alarmLogDeviceId\":5,\"alarmLogAlarmState\":\"ACTIVE\","
				+ "\"alarmLogAlarmCategory\":%s,\"alarmNode\":{\"nodeSensorType\":%s,\"nodeLabel\":\"%s\"},"
				+ "\"alarmLock\":{\"lockDescription\":\"Server Room\",\"lockState\":\"OPEN\","
				+ "\"tags\":[],\"domains\":[],\"stakeholders\":[]},\"date\":\"2026-12-17T10:00:00Z\"}",
				category == null ? "null" : "\"" + category + "\"", sensorType == null ? "null" : "\"" + sensorType + "\"", label);
	}

	/**
	 * Uses a HashMap because Map.of rejects null values, and alarmType or address may be null. It
	 * also stays mutable, so callers can add headers, parameters or a nodeList.
	 */
	private Map<String, Object> subscription(String alarmType, String method, String address) {
		Map<String, Object> request = new HashMap<>();
		request.put("userId", JANE);
		request.put("alarmType", alarmType);
		request.put("communicationMethod", method);
		request.put("communicationAddress", address);
		request.put("userList", List.of(Map.of("userId", JANE, "userEmail", "jane@glam.test")));
		return request;
	}

	private void alarmSubscription(String alarmType, String method, String address) {
		admin().postForEntity("/gnservice/iot/alarm", subscription(alarmType, method, address), Void.class);
	}

	/**
	 * A node subscription here is an Http subscription with a null alarm type and a one-entry
	 * nodeList. The node is a HashMap because nodeLabel may be null.
	 */
	private void nodeSubscription(String nodeType, String nodeLabel, String address) {
		Map<String, Object> request = subscription(null, "Http", address);
		Map<String, String> node = new HashMap<>();
		node.put("nodeType", nodeType);
		node.put("nodeLabel", nodeLabel);
		request.put("nodeList", List.of(node));
		admin().postForEntity("/gnservice/iot/node", request, Void.class);
	}

	/**
	 * get_all answers with a JSON array, read as Map[] and turned into a list of maps for
	 * filtering.
	 */
	private List<Map<String, Object>> allOfJane() {
		return List.of(admin().postForObject("/gnservice/iot/get_all", Map.of("userId", JANE), Map[].class)).stream()
				.map(m -> (Map<String, Object>) m).collect(java.util.stream.Collectors.toList());
	}

	private long postbacksLogged() {
		return bean(IotPostbackLogRepository.class).count();
	}

	@Test
	void publishedAlarmArrivesAsEmailPostbackAndTelegramMessage() throws Exception {
		alarmSubscription("TAMPER", "Email", "");
		alarmSubscription("TAMPER", "Http", postbacks.url("/iot").toString());
		alarmSubscription("TAMPER", "Telegram", "5151");
		// One TAMPER alarm published on iot.alarm should reach all three subscriptions: the mail
		// to jane, the postback, and Telegram chat 5151.
		publish("iot.alarm", message("TAMPER", null, "Door"));

		assertTrue(smtp.waitForIncomingEmail(10000, 1));
		MimeMessage mail = smtp.getReceivedMessages()[0];
		assertEquals("jane@glam.test", mail.getAllRecipients()[0].toString());
		assertTrue(GreenMailUtil.getBody(mail).contains("Alarm Log Alarm Category : TAMPER"));

		RecordedRequest postback = postbacks.takeRequest(10, TimeUnit.SECONDS);
		assertNotNull(postback);
		assertTrue(postback.getBody().readUtf8().contains("Alarm Log Alarm State : ACTIVE"));

		// poll returns null if nothing comes within 10 seconds, and decode would then throw
		// instead of failing an assertion.
		String sent = URLDecoder.decode(telegramSent.poll(10, TimeUnit.SECONDS), StandardCharsets.UTF_8);
		assertTrue(sent.startsWith("chat_id=5151&text=GLAM IOT NOTIFICATION"), sent);
		assertTrue(sent.contains("Lock Description: Server Room"), sent);

		// The log row can lag behind the postback, so this polls up to 50 times at 100 ms before
		// reading the IoT callback view.
		for (int i = 0; i < 50 && postbacksLogged() == 0; i++) {
			Thread.sleep(100);
		}
		Map<?, ?> view = admin().getForObject("/gnservice/callback/get_iot_callback?size=10&page=0", Map.class);
		assertEquals(1, view.get("totalCount"));
		Map<?, ?> item = (Map<?, ?>) ((List<?>) view.get("items")).get(0);
		assertEquals("SUCCESS", item.get("postbackState"));
		assertEquals(200, item.get("postbackResponseCode"));
	}

	@Test
	void publishedNodeMessageReachesTheNodeSubscription() throws Exception {
		// With a null label, the subscription takes any TEMPERATURE node. The request path shows
		// it reached the /node subscription.
		nodeSubscription("TEMPERATURE", null, postbacks.url("/node").toString());
		publish("iot.node", message("NODE", "TEMPERATURE", "Fridge"));

		RecordedRequest postback = postbacks.takeRequest(10, TimeUnit.SECONDS);
		assertNotNull(postback);
		assertEquals("/node", postback.getPath());
	}

	@Test
	void alarmsGoToTheirCategoryAndNodeMessagesToNodeSubscriptions() {
		// Calls the handler directly, so delivery is finished when it returns and counts can be
		// checked at once.
		GlamIotService service = bean(GlamIotService.class);
		alarmSubscription("TAMPER", "Http", postbacks.url("/alarm").toString());
		nodeSubscription("TEMPERATURE", "Fridge", postbacks.url("/node").toString());

		// POWER matches no subscription and logs nothing; TAMPER then logs one postback for the
		// alarm subscription.
		service.eventHandler(message("POWER", null, "Door"));
		assertEquals(0, postbacksLogged());
		service.eventHandler(message("TAMPER", null, "Door"));
		assertEquals(1, postbacksLogged());
		// A NODE message for TEMPERATURE and Fridge reaches the node subscription. The count is
		// only required to grow, since the test does not fix how many rows one message adds.
		service.eventHandler(message("NODE", "TEMPERATURE", "Fridge"));
		assertTrue(postbacksLogged() > 1);
		long afterNode = postbacksLogged();
		// A message with a null category is also delivered to the node subscription.
		service.eventHandler(message(null, "TEMPERATURE", "Fridge"));
		assertTrue(postbacksLogged() > afterNode);
		// Asked with 1 and 0, the paged query returns exactly one row even though several are
		// logged.
		assertEquals(1, bean(IotPostbackLogRepository.class).findAllWithPagination(1, 0).size());
	}

	@Test
	void aFailedDeliveryLeavesTheOtherSubscribersAndUnsetFieldsPrint() {
		// With the email settings removed, the mail can't go out and the message lacks most
		// fields. The Http subscriber must still get its postback logged.
		bean(EmailSettingsRepository.class).deleteAll();
		alarmSubscription("TAMPER", "Email", "");
		alarmSubscription("TAMPER", "Http", postbacks.url("/after").toString());
		bean(GlamIotService.class).eventHandler("{\"alarmLogId\":2,\"alarmLogAlarmCategory\":\"TAMPER\","
				+ "\"alarmLock\":{\"lockDescription\":\"Server Room\"}}");
		assertEquals(1, postbacksLogged());
	}

	@Test
	void typeOnlyAndTypeAndLabelNodeSubscriptionsBothReceiveTheirSensor() throws Exception {
		GlamIotService service = bean(GlamIotService.class);
		nodeSubscription("HUMIDITY", null, postbacks.url("/type").toString());
		nodeSubscription("HUMIDITY", "Vault", postbacks.url("/label").toString());
		// A HUMIDITY message from Vault must reach both the type-only subscription and the
		// type-and-label one.
		service.eventHandler(message("NODE", "HUMIDITY", "Vault"));

		List<String> paths = new java.util.ArrayList<>();
		// With a timeout of 0, takeRequest returns null as soon as the queue is empty, so the loop
		// drains every recorded postback and stops.
		for (RecordedRequest r; (r = postbacks.takeRequest(0, TimeUnit.SECONDS)) != null;) {
			paths.add(r.getPath());
		}
		assertTrue(paths.contains("/type"), paths.toString());
		assertTrue(paths.contains("/label"), paths.toString());
	}

	@Test
	void subscriptionsAreKeptReadEditedAndRemovedOverRest() {
		assertEquals("hello", admin().getForObject("/gnservice/iot/hello", String.class));
		Map<String, Object> request = subscription("TAMPER", "Http", "http://localhost/a");
		// Two headers and one parameter are stored and later read back unchanged by get_all.
		request.put("headers", Map.of("X-Keep", "1", "X-Drop", "2"));
		request.put("parameters", Map.of("site", "hq"));
		admin().postForEntity("/gnservice/iot/alarm", request, Void.class);
		nodeSubscription("TEMPERATURE", "Fridge", "http://localhost/n");

		List<Map<String, Object>> all = allOfJane();
		// Two entries: the TAMPER alarm and the node subscription, both owned by jane.
		assertEquals(2, all.size());
		Map<String, Object> alarm = all.stream().filter(s -> "TAMPER".equals(s.get("alarmType"))).findFirst().get();
		assertEquals(Map.of("X-Keep", "1", "X-Drop", "2"), alarm.get("headers"));
		assertEquals(Map.of("site", "hq"), alarm.get("parameters"));
		Object id = alarm.get("iotSubscriptionId");

		// The edit sends no parameters, and get_subscription then shows parameters as null.
		// Headers are replaced rather than merged, so X-Drop disappears and X-New appears, and the
		// user list becomes just u-admin.
		Map<String, Object> edit = new HashMap<>();
		edit.put("iotSubscriptionId", id);
		edit.put("communicationMethod", "Telegram");
		edit.put("communicationAddress", "777");
		edit.put("userList", List.of(Map.of("userId", "u-admin", "userEmail", "admin@glam.test")));
		edit.put("headers", Map.of("X-Keep", "3", "X-New", "4"));
		admin().postForEntity("/gnservice/iot/edit", edit, Void.class);

		// The subscription id is sent as a string under the userId key, as this endpoint reads it.
		Map<String, Object> edited = admin().postForObject("/gnservice/iot/get_subscription", Map.of("userId", String.valueOf(id)), Map.class);
		assertEquals("Telegram", edited.get("communicationMethod"));
		assertEquals("777", edited.get("communicationAddress"));
		assertEquals(Map.of("X-Keep", "3", "X-New", "4"), edited.get("headers"));
		assertNull(edited.get("parameters"));
		List<Map<String, Object>> users = (List<Map<String, Object>>) edited.get("userList");
		assertEquals(1, users.size());
		assertEquals("u-admin", users.get(0).get("userId"));
		assertEquals("admin@glam.test", users.get(0).get("userEmail"));

		// Removing the alarm leaves only the node subscription in jane's list.
		admin().postForEntity("/gnservice/iot/remove", Map.of("userId", String.valueOf(id)), Void.class);
		assertEquals(1, allOfJane().size());
	}

	@Test
	void editOfSubscriptionsWithoutAddressSetsItAndChangesOnlyTheNamedUser() {
		// Created with no address and two users. After the edit, both users remain in the same
		// order with jane's new email, and the address becomes 777.
		Map<String, Object> request = subscription("TAMPER", "Email", null);
		request.put("userList", List.of(Map.of("userId", JANE, "userEmail", "jane@glam.test"),
				Map.of("userId", "u-admin", "userEmail", "admin@glam.test")));
		admin().postForEntity("/gnservice/iot/alarm", request, Void.class);
		alarmSubscription("POWER", "Http", null);
		Map<String, Object> ids = new HashMap<>();
		allOfJane().forEach(s -> ids.put((String) s.get("alarmType"), s.get("iotSubscriptionId")));

		Map<String, Object> edit = new HashMap<>();
		edit.put("iotSubscriptionId", ids.get("TAMPER"));
		edit.put("communicationMethod", "Telegram");
		edit.put("communicationAddress", "777");
		edit.put("userList", List.of(Map.of("userId", JANE, "userEmail", "jane@new.test"),
				Map.of("userId", "u-admin", "userEmail", "admin@glam.test")));
		assertEquals(HttpStatus.CREATED, admin().postForEntity("/gnservice/iot/edit", edit, Void.class).getStatusCode());
		Map<String, Object> edited = admin().postForObject("/gnservice/iot/get_subscription", Map.of("userId", String.valueOf(ids.get("TAMPER"))), Map.class);
		assertEquals("777", edited.get("communicationAddress"));
		assertEquals(List.of("jane@new.test", "admin@glam.test"), ((List<Map<String, Object>>) edited.get("userList")).stream()
				.map(u -> u.get("userEmail")).collect(java.util.stream.Collectors.toList()));

		// The same edit map is reused for the POWER subscription, also made without an address. It
		// is switched to Http with an address, which get_subscription then returns.
		edit.put("iotSubscriptionId", ids.get("POWER"));
		edit.put("communicationMethod", "Http");
		edit.put("communicationAddress", "http://localhost/set");
		admin().postForEntity("/gnservice/iot/edit", edit, Void.class);
		assertEquals("http://localhost/set", admin().postForObject("/gnservice/iot/get_subscription",
				Map.of("userId", String.valueOf(ids.get("POWER"))), Map.class).get("communicationAddress"));
	}
}
