/*
 * Checks the running service after start-up: which notifications it stored, that each notification
 * queue and the IoT queue has a consumer, and that its endpoints accept only GLAM's users by basic
 * auth or form login.
 */
package com.jallebex.gnservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jallebex.gnservice.persistence.dbo.GnNotificationDbo;
import com.jallebex.gnservice.persistence.repository.GnNotificationRepository;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

class StartTest extends ServiceTestBase {

	@Test
	void startKeepsNotIgnoredNotificationsWithConsumersAndStartsTheIotConsumer() throws Exception {
		// Notifications 16 and 17 are ignored at start, so only 1, 2 and 7 are stored.
		List<Integer> stored = bean(GnNotificationRepository.class).findAll().stream()
				.map(GnNotificationDbo::getNotificationId).sorted().collect(Collectors.toList());
		assertEquals(List.of(1, 2, 7), stored);

		// The default factory connects to the RabbitMQ broker on localhost.
		ConnectionFactory factory = new ConnectionFactory();
		try (Connection connection = factory.newConnection(); Channel channel = connection.createChannel()) {
			for (String queue : List.of("Key Taken", "Key Returned", "Key Overdue", "gnservice-iot")) {
				// queueDeclarePassive fails when the queue does not exist. A consumer count above
				// zero shows the service is listening on it.
				assertTrue(channel.queueDeclarePassive(queue).getConsumerCount() > 0, queue);
			}
		}
	}

	@Test
	void helloNeedsAGlamUser() {
		ResponseEntity<String> hello = admin().getForEntity("/gnservice/base/hello", String.class);
		assertEquals(HttpStatus.OK, hello.getStatusCode());
		assertEquals("Welcome to gnservice", hello.getBody());

		assertEquals("Hello", admin().getForObject("/gnservice/test/hello", String.class));

		assertEquals(HttpStatus.UNAUTHORIZED, anonymous().getForEntity("/gnservice/base/hello", String.class).getStatusCode());
		// A user GLAM does not know is refused like a request with no credentials.
		assertEquals(HttpStatus.UNAUTHORIZED, anonymous().withBasicAuth("stranger", "secret")
				.getForEntity("/gnservice/base/hello", String.class).getStatusCode());
	}

	@Test
	void loginAtAuthAcceptsGlamUsersOnly() {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
		// Form-encoded credentials of GLAM's user jane are accepted; an unknown user gets 401.
		assertEquals(HttpStatus.OK, anonymous().postForEntity("/gnservice/auth/",
				new HttpEntity<>("username=jane&password=secret", headers), String.class).getStatusCode());
		assertEquals(HttpStatus.UNAUTHORIZED, anonymous().postForEntity("/gnservice/auth/",
				new HttpEntity<>("username=stranger&password=secret", headers), String.class).getStatusCode());
	}
}
