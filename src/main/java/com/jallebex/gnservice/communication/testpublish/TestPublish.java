/*
 * Publishes a single fixed text message to a queue on a RabbitMQ broker at localhost, declaring
 * the queue first, then logs the sent text.
 */
package com.jallebex.gnservice.communication.testpublish;

import com.jallebex.gnservice.core.auth.CustomAuthenticationProvider;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TestPublish {
	private final static String QUEUE_NAME = "TestMessageQueue";
	/**
	 * Log lines go out under the CustomAuthenticationProvider logger name, not this class's.
	 */
	private final static Logger log = LogManager.getLogger(CustomAuthenticationProvider.class);
	public static void testSubscribe() throws Exception {
	    ConnectionFactory factory = new ConnectionFactory();
	    factory.setHost("localhost");
	    // Try-with-resources closes the channel before the connection, even if publishing throws.
	    try (Connection connection = factory.newConnection();
	         Channel channel = connection.createChannel()) {
	        channel.queueDeclare(QUEUE_NAME, false, false, false, null);
	        String message = "Test Message";
	        channel.basicPublish("", QUEUE_NAME, null, message.getBytes());
	        log.info(" [x] Sent '" + message + "'");
	    }
	}
}
