/*
 * Receives event messages from a RabbitMQ queue and hands each one, parsed as an EventLogMessage,
 * to GlamEventService. A constructor passes an exchange name and two further strings to EndPoint,
 * which supplies the channel and endPointName that run uses. run must be called, directly or on a
 * thread, to register this object as the consumer. The client then calls handleDelivery for each
 * message, which decodes the UTF-8 JSON and dispatches it, while handleTestDelivery runs the same
 * parse-and-dispatch on a given string without the broker.
 */
package com.jallebex.gnservice.communication.messagequeue;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jallebex.gnservice.mq.EventLogMessage;
import com.jallebex.gnservice.persistence.glamdto.NotificationDto;
import com.jallebex.gnservice.persistence.repository.EmailSettingsRepository;
import com.jallebex.gnservice.persistence.repository.GnNotificationRepository;
import com.jallebex.gnservice.persistence.repository.KeyHolderSubscriptionRepository;
import com.jallebex.gnservice.persistence.repository.KeySubscriptionRepository;
import com.jallebex.gnservice.persistence.repository.LockSubscriptionRepository;
import com.jallebex.gnservice.persistence.repository.SubscriptionOccuranceRepository;
import com.jallebex.gnservice.persistence.repository.SubscriptionRepository;
import com.jallebex.gnservice.persistence.repository.TelegramDetailsRepository;
import com.jallebex.gnservice.persistence.repository.UserSubscribedNotificationRepository;
import com.jallebex.gnservice.persistence.repository.UserSubscriptionRepository;
import com.jallebex.gnservice.service.GlamEventService;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Consumer;
import com.rabbitmq.client.Envelope;
import com.rabbitmq.client.ShutdownSignalException;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class QueueConsumer extends EndPoint implements Runnable, Consumer {

	private static final Logger log = LogManager.getLogger(QueueConsumer.class);
	private final ObjectMapper mapper = new ObjectMapper();

	private GnNotificationRepository notificationDao;
	private UserSubscriptionRepository userSubscriptionDao;
	private KeySubscriptionRepository keySubscriptionDao;
	private KeyHolderSubscriptionRepository keyHolderSubscriptionDao;
	private LockSubscriptionRepository lockSubscriptionDao;
	private UserSubscribedNotificationRepository userSubscribedNotificationDao;
	private SubscriptionRepository subscriptionDao;
	private EmailSettingsRepository emailSettingsDao;
	private TelegramDetailsRepository telegramDetailsDao;
	private SubscriptionOccuranceRepository repoSubscriptionOccurance;
	private final GlamEventService glamEventService;

	/**
	 * Builds a consumer for one notification type, passing the notification's description and
	 * "event." followed by its id to EndPoint, so notification id 12 gives "event.12". The
	 * IOException or TimeoutException comes only from the EndPoint constructor.
	 */
	public QueueConsumer(String exchange, NotificationDto notification, GnNotificationRepository notificationDao,
						 UserSubscriptionRepository userSubscriptionDao, SubscriptionRepository subscriptionDao,
						 KeySubscriptionRepository keySubscriptionDao,
						 KeyHolderSubscriptionRepository keyHolderSubscriptionDao,
						 LockSubscriptionRepository lockSubscriptionDao,
						 UserSubscribedNotificationRepository userSubscribedNotificationDao,
						 EmailSettingsRepository emailSettingsDao,
						 TelegramDetailsRepository telegramDetailsDao,
						 SubscriptionOccuranceRepository repoSubscriptionOccurance,
						 GlamEventService glamEventService) throws IOException, TimeoutException {

		super(exchange, notification.getNotificationDesc(), String.format("event.%d", notification.getNotificationId()));
		mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
		this.notificationDao = notificationDao;
		this.userSubscriptionDao = userSubscriptionDao;
		this.keySubscriptionDao = keySubscriptionDao;
		this.keyHolderSubscriptionDao = keyHolderSubscriptionDao;
		this.lockSubscriptionDao = lockSubscriptionDao;
		this.userSubscribedNotificationDao = userSubscribedNotificationDao;
		this.subscriptionDao = subscriptionDao;
		this.emailSettingsDao = emailSettingsDao;
		this.telegramDetailsDao = telegramDetailsDao;
		this.glamEventService = glamEventService;

	}

	/**
	 * Builds the general consumer with the fixed strings "glam", "gnservice" and "event.#" instead
	 * of values derived from a notification.
	 */
	public QueueConsumer(GnNotificationRepository notificationDao, UserSubscriptionRepository userSubscriptionDao,
						 SubscriptionRepository subscriptionDao, KeySubscriptionRepository keySubscriptionDao,
						 KeyHolderSubscriptionRepository keyHolderSubscriptionDao,
						 LockSubscriptionRepository lockSubscriptionDao,
						 UserSubscribedNotificationRepository userSubscribedNotificationDao,
						 EmailSettingsRepository emailSettingsDao,
						 TelegramDetailsRepository telegramDetailsDao,
						 SubscriptionOccuranceRepository repoSubscriptionOccurance,
						 GlamEventService glamEventService) throws IOException, TimeoutException {

		super("glam", "gnservice", "event.#");
		mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
		this.notificationDao = notificationDao;
		this.userSubscriptionDao = userSubscriptionDao;
		this.keySubscriptionDao = keySubscriptionDao;
		this.keyHolderSubscriptionDao = keyHolderSubscriptionDao;
		this.lockSubscriptionDao = lockSubscriptionDao;
		this.userSubscribedNotificationDao = userSubscribedNotificationDao;
		this.subscriptionDao = subscriptionDao;
		this.emailSettingsDao = emailSettingsDao;
		this.telegramDetailsDao = telegramDetailsDao;
		this.glamEventService = glamEventService;
	}

	@Override
	public void run() {
		// basicConsume registers this object as the callback and returns, after which deliveries
		// arrive in handleDelivery. With auto-acknowledge the broker counts a message as handled
		// once it is sent, so a message whose handling fails is not redelivered.
		try {
			// Consume with auto-acknowledge enabled
			channel.basicConsume(endPointName, true, this);
		} catch (IOException e) {
			// If registration fails the error is only printed and run returns, so no consumer is
			// left on the queue.
			e.printStackTrace();
		}
	}

	@Override
	public void handleConsumeOk(String consumerTag) {
		// Called once the broker confirms registration, and written to standard output rather than
		// the logger.
		System.out.println("Consumer " + consumerTag + " registered");
	}

	@Override
	public void handleCancelOk(String consumerTag) {

	}

	/**
	 * A cancellation started by the broker, such as a deleted queue, is ignored, so nothing here
	 * starts a new consumer.
	 */
	@Override
	public void handleCancel(String consumerTag) {
	}

	@Override
	public void handleDelivery(String consumerTag, Envelope env, AMQP.BasicProperties props,
							   byte[] body) throws IOException {
		// Every exception from decoding, parsing or the event handler is caught and logged, so it
		// never reaches the client's delivery thread. Since the message was already
		// auto-acknowledged, it is dropped.
		try {
			String message = new String(body, "UTF-8");
			if (log.isDebugEnabled()) {
				log.debug(message);
			}
			// Jackson binds the JSON text to EventLogMessage, and malformed JSON or a type
			// mismatch throws into the catch below.
			EventLogMessage eventLog = mapper.readValue(message, EventLogMessage.class);
			// The handler runs on the channel's delivery thread, so a slow handler delays the next
			// delivery on this channel.
			glamEventService.eventHandler(eventLog);
		} catch (Exception ex) {
			log.error("Failed to deserialize object. " + ex.getMessage());
			ex.printStackTrace();
		}
	}

	/**
	 * Takes a JSON string directly, with no broker involved, and logs it at info level. A failure
	 * is logged as its toString without a stack trace.
	 */
	public void handleTestDelivery(String message) {
		try {
			log.info(message);
			EventLogMessage eventLog = mapper.readValue(message, EventLogMessage.class);
			glamEventService.eventHandler(eventLog);
		} catch (Exception ex) {
			log.error("Failed to deserialize object : " + ex.toString());
		}
	}

	@Override
	public void handleRecoverOk(String consumerTag) {
	}

	/**
	 * Connection and channel shutdown are ignored, so nothing in this class restarts consumption
	 * afterwards.
	 */
	@Override
	public void handleShutdownSignal(String consumerTag, ShutdownSignalException signal) {
	}
}
