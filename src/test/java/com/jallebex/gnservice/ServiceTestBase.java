package com.jallebex.gnservice;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.jallebex.gnservice.persistence.repository.TelegramDetailsRepository;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.jupiter.api.BeforeAll;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.http.HttpStatus;

/**
 * Starts the service once for all tests, through Application.main as a user starts it, against
 * MariaDB (database gnservice_test, made anew), RabbitMQ, GLAM's sample rows, GreenMail as the
 * SMTP server, and MockWebServers for GLAM's REST API, Telegram's Bot API and postbacks.
 */
public abstract class ServiceTestBase {

	protected static final GreenMail smtp = new GreenMail(new ServerSetup(3025, "127.0.0.1", "smtp"));
	protected static final MockWebServer glamApi = new MockWebServer();
	protected static final MockWebServer telegramApi = new MockWebServer();
	protected static final MockWebServer postbacks = new MockWebServer();
	/** What Telegram's stand-in was sent with sendMessage, as form bodies. */
	protected static final BlockingQueue<String> telegramSent = new LinkedBlockingQueue<>();
	/** Updates that the Telegram stand-in hands out on getUpdates, per bot token. */
	protected static final Map<String, BlockingQueue<String>> telegramUpdates = new ConcurrentHashMap<>();
	protected static int port;

	private static boolean started;

	@BeforeAll
	static synchronized void startService() throws Exception {
		if (started) {
			return;
		}
		started = true;
		smtp.start();
		telegramApi.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
				String path = request.getPath();
				String token = path.substring(4, path.lastIndexOf('/'));
				if (path.endsWith("/getUpdates")) {
					String update = telegramUpdates.computeIfAbsent(token, t -> new LinkedBlockingQueue<>())
							.poll(1, TimeUnit.SECONDS);
					return json("{\"ok\":true,\"result\":[" + (update == null ? "" : update) + "]}");
				}
				telegramSent.add(request.getBody().readString(StandardCharsets.UTF_8));
				return json("{\"ok\":true,\"result\":{\"message_id\":1,\"date\":0,\"chat\":{\"id\":1,\"type\":\"private\"}}}");
			}
		});
		postbacks.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				if (request.getPath().startsWith("/fail")) {
					return new MockResponse().setResponseCode(500).setBody("receiver broken");
				}
				return json("{\"received\":true}");
			}
		});
		port = freePort();
		Application.main(new String[] {
				"--server.port=" + port,
				"--spring.datasource.url=jdbc:mariadb://localhost:3306/gnservice_test",
				"--spring.jpa.hibernate.ddl-auto=create",
				"--spring.sql.init.mode=always",
				"--spring.sql.init.data-locations=file:stubs/glam-data.sql",
				"--spring.jpa.defer-datasource-initialization=true",
				"--gnservice.event.ignore=17,16",
				"--glam.service.url=" + glamApi.url("/glamservice").toString().replaceAll("/$", ""),
				"--telegram.api.url=" + telegramApi.url("/bot") });
	}

	protected static MockResponse json(String body) {
		return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
	}

	private static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/** A client logged in as GLAM's sample user "admin". */
	protected TestRestTemplate admin() {
		return anonymous().withBasicAuth("admin", "secret");
	}

	protected TestRestTemplate anonymous() {
		return new TestRestTemplate(new RestTemplateBuilder().rootUri("http://localhost:" + port));
	}

	protected static <T> T bean(Class<T> type) {
		return ContextHolder.context.getBean(type);
	}

	/**
	 * Subscribes GLAM's user jane (no email of her own) to one notification over REST, as the
	 * front end does, with the filters given; a null limit or time frame is left out.
	 */
	protected void subscribe(int notificationId, String method, String address, Integer limit, Integer minutes,
			List<String> keys, List<String> keyholders, List<String> locks) {
		Map<String, Object> request = new HashMap<>();
		request.put("userId", "u-admin");
		request.put("username", "admin");
		request.put("notifications", List.of(Map.of("notificationId", notificationId, "notificationDesc", "n" + notificationId)));
		request.put("limits", limit == null ? List.of() : List.of(Map.of("notificationId", notificationId, "limit", limit)));
		request.put("timeFrames", minutes == null ? List.of() : List.of(Map.of("notificationId", notificationId, "minutes", minutes)));
		request.put("communication", Map.of(String.valueOf(notificationId), method));
		request.put("addresses", List.of(Map.of("notificationId", notificationId, "address", address)));
		request.put("users", List.of(Map.of("userId", "u-jane")));
		request.put("keys", keys);
		request.put("keyholders", keyholders);
		request.put("locks", locks);
		assertEquals(HttpStatus.CREATED, admin().postForEntity("/gnservice/notification/subscribe", request, Void.class).getStatusCode());
	}

	/**
	 * The system SMTP settings point at GreenMail, and the system Telegram bot (row 1) exists;
	 * both set over REST. Earlier mails and messages are dropped.
	 */
	protected void systemSettings() throws Exception {
		saveSmtpSettings(smtp.getSmtp().getPort());
		if (bean(TelegramDetailsRepository.class).findSystemTelegramSettings() == null) {
			admin().postForEntity("/gnservice/telegram/save_settings",
					Map.of("userId", "u-admin", "telegramBotId", "1", "telegramBotUsername", "glam_bot", "telegramBotToken", "1:system"), String.class);
		}
		smtp.purgeEmailFromAllMailboxes();
		while (postbacks.takeRequest(0, TimeUnit.SECONDS) != null) {
			// drop what earlier tests posted
		}
		telegramSent.clear();
	}

	protected void saveSmtpSettings(int port) {
		admin().postForEntity("/gnservice/emailsettings/savesettings", Map.of("userId", "u-admin",
				"smtpServerAddress", "127.0.0.1", "port", port, "senderEmail", "gnservice@glam.test"), Void.class);
	}

	/** Publishes a message on the exchange "glam", as GLAM does. */
	protected static void publish(String routingKey, String body) throws Exception {
		ConnectionFactory factory = new ConnectionFactory();
		factory.setHost("localhost");
		try (Connection connection = factory.newConnection(); Channel channel = connection.createChannel()) {
			channel.basicPublish("glam", routingKey, null, body.getBytes(StandardCharsets.UTF_8));
		}
	}
}
