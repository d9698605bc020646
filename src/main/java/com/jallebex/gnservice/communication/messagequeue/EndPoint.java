package com.jallebex.gnservice.communication.messagequeue;

import com.rabbitmq.client.BuiltinExchangeType;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

/**
 * A queue named endPointName on the broker at localhost, bound to a topic exchange with a routing
 * key. Subclasses consume from it through channel.
 */
public abstract class EndPoint {

	protected Channel channel;
	protected Connection connection;
	protected String endPointName;

	public EndPoint(String exchange, String endPointName, String routingKey) throws IOException, TimeoutException {
		this.endPointName = endPointName;

		ConnectionFactory factory = new ConnectionFactory();
		factory.setHost("localhost");
		connection = factory.newConnection();
		channel = connection.createChannel();

		channel.exchangeDeclare(exchange, BuiltinExchangeType.TOPIC, true);
		channel.queueDeclare(endPointName, false, false, false, null);
		channel.queueBind(endPointName, exchange, routingKey);
	}
}
