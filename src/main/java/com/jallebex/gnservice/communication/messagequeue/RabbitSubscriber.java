/*
 * Connects to a RabbitMQ broker on localhost, declares a queue named after the subscription and
 * consumes from it with automatic acknowledgement. Each delivered body is decoded as UTF-8,
 * logged, and passed with both repositories to notificationHandler, which loads every stored user
 * subscription and builds a per-user DTO for matching the message text against notification
 * strings. The connection and channel are left open after subscribeToMessage returns, so the
 * consumer keeps receiving messages.
 */
package com.jallebex.gnservice.communication.messagequeue;

import com.jallebex.gnservice.persistence.dbo.UserSubscriptionDbo;
import com.jallebex.gnservice.persistence.dto.UserSubscriptionDto;
import com.jallebex.gnservice.persistence.glamrepository.NotificationRepository;
import com.jallebex.gnservice.persistence.repository.UserSubscriptionRepository;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.DeliverCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RabbitSubscriber {

    private static final Logger log = LogManager.getLogger(RabbitSubscriber.class);

    public static void subscribeToMessage(String subscriptionName, NotificationRepository notificationDao,
            UserSubscriptionRepository userSubscriptionDao) throws Exception {
        // The host is fixed, and the port and credentials are the ConnectionFactory defaults.
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost("localhost");
        Connection connection = factory.newConnection();
        Channel channel = connection.createChannel();
        // Declares a non-durable, non-exclusive, non-auto-delete queue. Redeclaring with the same
        // arguments is harmless. If the queue already exists with different arguments, the broker
        // rejects the declare with an error, and the connection is closed before it is rethrown.
        try {
            channel.queueDeclare(subscriptionName, false, false, false, null);
        } catch (Exception ex) {
            connection.close();
            throw ex;
        }
        log.info(" [*] Subscribed to notification : " + subscriptionName);
        // Runs once per delivery. The body bytes are decoded as UTF-8 whatever content encoding
        // the publisher set.
        DeliverCallback deliverCallback = (consumerTag, delivery) -> {
            String message = new String(delivery.getBody(), "UTF-8");
            log.info(" Notification received = '" + message + "'");
            notificationHandler(message, notificationDao, userSubscriptionDao);
        };
        // autoAck is true, so the broker counts each message as acknowledged on delivery, and a
        // message whose handler throws is not redelivered. The empty lambda is the cancel
        // callback, so consumer cancellation is ignored.
        channel.basicConsume(subscriptionName, true, deliverCallback, consumerTag -> {
        });
    }

    public static void notificationHandler(String message, NotificationRepository notificationDao,
            UserSubscriptionRepository userSubscriptionDao) {
        // Every subscription row is loaded again for each message, so the work grows with the
        // number of users.
        List<UserSubscriptionDbo> userSubscriptionList = userSubscriptionDao.findAll();
        for (UserSubscriptionDbo userSubscriptionDbo : userSubscriptionList) {
            UserSubscriptionDto userSubscriptionDto = new UserSubscriptionDto();
            userSubscriptionDto.setUserId(userSubscriptionDbo.getUserId());
            List<String> notificationList = new ArrayList<>();
            userSubscriptionDto.setNotificationList(notificationList);
            if (userSubscriptionDto.getNotificationList() != null
                    && userSubscriptionDto.getNotificationList().size() > 0) {
                for (String notification : userSubscriptionDto.getNotificationList()) {
                    // Matching is a case-sensitive substring test: a notification "abc" matches
                    // the message "xabcx".
                    if (message.contains(notification)) {
                        log.info("Got message to be sent");
                    }
                }
            }
        }
    }
}
