/*
 * Listens on the queue that the EndPoint constructor declared and bound, and hands each message
 * body, decoded as UTF-8 text, to GlamIotService.eventHandler. The constructor sets up the
 * connection and the binding; run() only registers the consumer, and the RabbitMQ client then
 * calls handleDelivery once for each message.
 */
package com.jallebex.gnservice.communication.messagequeue;

import com.jallebex.gnservice.service.GlamIotService;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeoutException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Consumes GLAM's IoT messages (exchange "glam", routing keys "iot.#") and hands each body to
 * GlamIotService.
 */
public class IotConsumer extends EndPoint implements Runnable {

	private static final Logger log = LogManager.getLogger(IotConsumer.class);

	private final GlamIotService glamIotService;

	public IotConsumer(GlamIotService glamIotService) throws IOException, TimeoutException {
		// The key iot.# on a topic exchange matches "iot" and any key that starts with "iot.", for
		// example iot.alarm.door, but not iotx.alarm.
		super("glam", "gnservice-iot", "iot.#");
		this.glamIotService = glamIotService;
	}

	@Override
	public void run() {
		try {
			// With autoAck set to true, the broker treats each message as acknowledged when it is
			// delivered, so a message whose handling throws is not redelivered.
			channel.basicConsume(endPointName, true, new DefaultConsumer(channel) {
				@Override
				public void handleConsumeOk(String consumerTag) {
					log.info("IoT consumer " + consumerTag + " registered");
				}

				@Override
				public void handleDelivery(String consumerTag, Envelope env, AMQP.BasicProperties props, byte[] body) {
					// A message that fails is only logged, so later deliveries still arrive.
					try {
						glamIotService.eventHandler(new String(body, StandardCharsets.UTF_8));
					} catch (Exception ex) {
						log.error("Failed to handle IoT message: " + ex);
					}
				}
			});
		} catch (IOException e) {
			// If registration fails, this is the only trace, and no consumer reads the queue.
			log.error("Failed to consume IoT messages: " + e.getMessage());
		}
	}
}
