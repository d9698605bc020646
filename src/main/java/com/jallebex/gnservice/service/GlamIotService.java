/*
 * Delivers IoT messages to subscribers. eventHandler decodes a JSON string into an IotMessageDto
 * and hands it to handleAlarm or handleNode. Each handler collects matching IoT subscriptions and
 * sends the message by HTTP post, email or Telegram, depending on each subscription's
 * communication method, tagged "alarm" or "node". Emails go through sendIotEmail, which logs each
 * outcome through EmailLogService; HTTP post results are logged through IotPostbackLogService.
 * System email and Telegram settings are read again from their repositories for each subscription
 * that needs them, and the service keeps no state between calls apart from its injected
 * collaborators.
 */
package com.jallebex.gnservice.service;

import com.google.gson.Gson;
import com.jallebex.gnservice.communication.notifications.Email;
import com.jallebex.gnservice.communication.notifications.HttpPost;
import com.jallebex.gnservice.communication.telegram.Telegram;
import com.jallebex.gnservice.persistence.dbo.EmailSettingsDbo;
import com.jallebex.gnservice.persistence.dbo.ISubscriptionId;
import com.jallebex.gnservice.persistence.dbo.IotSubscriptionDbo;
import com.jallebex.gnservice.persistence.dbo.NodeSubscriptionsDbo;
import com.jallebex.gnservice.persistence.dbo.TelegramDetailsDbo;
import com.jallebex.gnservice.persistence.dbo.UserSubscribedNotificationDbo;
import com.jallebex.gnservice.persistence.dto.EmailDto;
import com.jallebex.gnservice.persistence.dto.IotMessageDto;
import com.jallebex.gnservice.persistence.repository.EmailSettingsRepository;
import com.jallebex.gnservice.persistence.repository.IoTSubscriptionRepository;
import com.jallebex.gnservice.persistence.repository.NodeSubscriptionRepository;
import com.jallebex.gnservice.persistence.repository.TelegramDetailsRepository;
import com.jallebex.gnservice.persistence.repository.UserSubscribedNotificationRepository;
import com.jallebex.gnservice.persistence.repository.UserSubscriptionRepository;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mail.MailException;
import org.springframework.stereotype.Service;

@Service
public class GlamIotService {
    private static final Logger log = LogManager.getLogger(GlamIotService.class);
    final UserSubscriptionRepository userSubscriptionDao;
    final UserSubscribedNotificationRepository usersSubscribedNotificationDao;
    final IoTSubscriptionRepository iotSubscriptionDao;
    final NodeSubscriptionRepository nodeSubscriptionDao;
    final EmailSettingsRepository emailSettingsDao;
    final TelegramDetailsRepository telegramDetailsDao;
    final EmailLogService emailLogService;
    final IotPostbackLogService iotPostbackLogService;

    @Autowired
    public GlamIotService(UserSubscriptionRepository userSubscriptionDao,
                          UserSubscribedNotificationRepository usersSubscribedNotificationDao,
                          IoTSubscriptionRepository iotSubscriptionDao,
                          NodeSubscriptionRepository nodeSubscriptionDao, EmailSettingsRepository emailSettingsDao, TelegramDetailsRepository telegramDetailsDao,
                          EmailLogService emailLogService, IotPostbackLogService iotPostbackLogService) {
        this.userSubscriptionDao = userSubscriptionDao;
        this.usersSubscribedNotificationDao = usersSubscribedNotificationDao;
        this.iotSubscriptionDao = iotSubscriptionDao;
        this.nodeSubscriptionDao = nodeSubscriptionDao;
        this.emailSettingsDao = emailSettingsDao;
        this.telegramDetailsDao = telegramDetailsDao;
        this.emailLogService = emailLogService;
        this.iotPostbackLogService = iotPostbackLogService;
    }

    /**
     * Routing: category "NODE" goes to the node path, and any other non-null category goes to the
     * alarm path. A null category goes to the node path only when the node has a sensor type;
     * otherwise nothing is sent. A failed delivery is logged and the other subscribers are still
     * notified; any other exception is logged and swallowed.
     */
    public void eventHandler(String message) {
        Gson g = new Gson();
        // Parsing runs outside the try block, so malformed JSON makes Gson throw to the caller
        // instead of being logged here.
        IotMessageDto iotMessageDto = g.fromJson(message,IotMessageDto.class);
        log.info(iotMessageDto.toString());
        Integer iotSubscriptionId = null;

        try {
            if (iotMessageDto.getAlarmLogAlarmCategory() != null) {
                if (iotMessageDto.getAlarmLogAlarmCategory().equals("NODE")) {
                    handleNode(iotMessageDto,iotSubscriptionId);
                } else {
                    handleAlarm(iotSubscriptionId,iotMessageDto);
                }
            } else {
                // A message with neither a category nor a node throws here; the exception is
                // caught below and only logged.
                if (iotMessageDto.getAlarmNode().getNodeSensorType()!= null) {
                    handleNode(iotMessageDto,iotSubscriptionId);
                }
            }
        } catch (Exception ex) {
            log.error(ex.toString());
            ex.printStackTrace();

        }


    }

    /**
     * Subscriptions are matched on the alarm category, and those with a null id are skipped. Only
     * the exact strings "Http", "Email" and "Telegram" send anything; other methods are silently
     * ignored. A null method is logged as a failed delivery.
     */
    public void handleAlarm(Integer iotSubscriptionId, IotMessageDto iotMessageDto) {
        // The result is iterated directly, so the repository must return a list rather than null.
        List<IotSubscriptionDbo> iotSubscriptionList = iotSubscriptionDao.findByAlarmType(iotMessageDto.getAlarmLogAlarmCategory());


            for (IotSubscriptionDbo iotSubscriptionDbo: iotSubscriptionList) {
                 // The parameter is reassigned for each subscription, so the failure log below
                 // names the subscription being processed.
                 iotSubscriptionId = iotSubscriptionDbo.getIdSubscriptionsId();
                if (iotSubscriptionId != null) {
                  // Each subscription has its own try, so one failing delivery does not stop the
                  // next subscription from being notified.
                  try {
                    String communicationMethod = iotSubscriptionDbo.getCommunicationMethod();
                    if (communicationMethod.equals("Http")) {
                        String communicationAddress = iotSubscriptionDbo.getCommunicationAddress();
                        // Whatever sendIotHttpPost returns is recorded against this subscription;
                        // if it throws, nothing is logged through the postback service and the
                        // catch below applies.
                        iotPostbackLogService.log(iotSubscriptionId, HttpPost.sendIotHttpPost(communicationAddress, iotMessageDto,"alarm"));
                    } else if (communicationMethod.equals("Email")) {
                        // One EmailDto is built per email subscription and reused for all its
                        // users, with only the recipient changed before each send.
                        EmailSettingsDbo emailSettingsDbo =  emailSettingsDao.findSystemEmailSettings();

                        EmailDto emailDto = emailSettingsDbo.convertToEmailDto();

                        List<UserSubscribedNotificationDbo> users = usersSubscribedNotificationDao.findByIotSubscriptionId(iotSubscriptionId);
                        // A subscription with no subscribed users sends no email and writes
                        // nothing to the email log.
                        for (UserSubscribedNotificationDbo userSubscribed: users) {
                            emailDto.setEmailTo(userSubscribed.getUserEmail());
                            sendIotEmail(iotMessageDto, emailDto, "alarm", emailSettingsDbo, iotSubscriptionId);
                        }

                    }
                    else if (communicationMethod.equals("Telegram")) {

                        // The bot token comes from the system Telegram settings, while the
                        // destination is the subscription's own communication address.
                        TelegramDetailsDbo telegramDetailsDbo =
                                telegramDetailsDao.findSystemTelegramSettings();
                        String communicationAddress = iotSubscriptionDbo.getCommunicationAddress();
                        Telegram.sendIotTelegramMessage(communicationAddress,iotMessageDto,telegramDetailsDbo.getTelegramBotToken(),"alarm");
                    }
                  } catch (Exception ex) {
                    log.error("IoT delivery for subscription " + iotSubscriptionId + " failed: " + ex);
                  }
            }
        }
    }

    /**
     * Builds one list from three lookups: subscriptions for any device type, node subscriptions
     * for this sensor type alone, and node subscriptions for this type and label. Duplicates are
     * dropped with contains, which relies on the equals of the dbo classes. Each entry is then
     * resolved to its IoT subscription, whose method and address decide the delivery, with "node"
     * as the message type.
     */
    private void handleNode(IotMessageDto iotMessageDto, Integer iotSubscriptionId) {
        // A null sensor type throws here; on the NODE category path eventHandler catches and logs
        // that exception, so nothing is sent.
        String nodeType = iotMessageDto.getAlarmNode().getNodeSensorType().toString();
        String nodeLabel =  iotMessageDto.getAlarmNode().getNodeLabel();

        List<ISubscriptionId> fullList = new ArrayList<>();

        List<IotSubscriptionDbo> anyDeviceType = iotSubscriptionDao.findAllDeviceType();
        // Null or empty lookup results are skipped, so the list can end up empty, in which case
        // nothing is sent.
        if (anyDeviceType != null && !anyDeviceType.isEmpty()) {
            for (IotSubscriptionDbo dbo:anyDeviceType) {
                if(!fullList.contains(dbo)) {
                    fullList.add(dbo);
                }
            }
        }

        List<NodeSubscriptionsDbo> nodeTypeSubscriptionDboList = nodeSubscriptionDao.findByNodeTypeOnly(nodeType);
        if ( nodeTypeSubscriptionDboList != null && !nodeTypeSubscriptionDboList.isEmpty()) {
            for (NodeSubscriptionsDbo dbo:nodeTypeSubscriptionDboList) {
                if(!fullList.contains(dbo)) {
                    fullList.add(dbo);
                }
            }
        }


        List<NodeSubscriptionsDbo> nodeSubscriptionDboList = nodeSubscriptionDao.findByNodeTypeAndNodeLabel(nodeType,nodeLabel);
        if ( nodeSubscriptionDboList != null && !nodeSubscriptionDboList.isEmpty()) {
            for (NodeSubscriptionsDbo dbo :nodeSubscriptionDboList) {
                if(!fullList.contains(dbo)) {
                    fullList.add(dbo);
                }
            }
        }


        for (ISubscriptionId nodeSubscriptionDbo : fullList) {
            // Entries of both kinds give their IoT subscription id through the ISubscriptionId
            // interface.
            iotSubscriptionId = nodeSubscriptionDbo.getIoTSubscriptionsId();
            if (iotSubscriptionId != null) {
                  try {
                    // If no IoT subscription has this id, the next line throws, and the failure is
                    // logged as a failed delivery for this id.
                    IotSubscriptionDbo  newIotSubscriptionDbo = iotSubscriptionDao.findByIotSubscriptionId(iotSubscriptionId);

                    String communicationMethod = newIotSubscriptionDbo.getCommunicationMethod();
                    if (communicationMethod.equals("Http")) {
                        String communicationAddress = newIotSubscriptionDbo.getCommunicationAddress();
                        iotPostbackLogService.log(iotSubscriptionId, HttpPost.sendIotHttpPost(communicationAddress, iotMessageDto,"node"));
                    } else if (communicationMethod.equals("Email")) {
                        EmailSettingsDbo emailSettingsDbo =  emailSettingsDao.findSystemEmailSettings();

                        EmailDto emailDto = emailSettingsDbo.convertToEmailDto();

                        List<UserSubscribedNotificationDbo> users = usersSubscribedNotificationDao.findByIotSubscriptionId(iotSubscriptionId);
                        for (UserSubscribedNotificationDbo userSubscribed: users) {
                            emailDto.setEmailTo(userSubscribed.getUserEmail());
                            sendIotEmail(iotMessageDto, emailDto, "node", emailSettingsDbo, iotSubscriptionId);
                        }

                    }  else if (communicationMethod.equals("Telegram")) {

                        TelegramDetailsDbo telegramDetailsDbo =
                                telegramDetailsDao.findSystemTelegramSettings();
                        String communicationAddress = newIotSubscriptionDbo.getCommunicationAddress();
                        Telegram.sendIotTelegramMessage(communicationAddress,iotMessageDto,telegramDetailsDbo.getTelegramBotToken(),"node");
                    }
                  } catch (Exception ex) {
                    log.error("IoT delivery for subscription " + iotSubscriptionId + " failed: " + ex);
                  }
            }
        }
    }

    /**
     * Sends one IoT email and records its outcome against the IoT subscription.
     */
    private void sendIotEmail(IotMessageDto iotMessageDto, EmailDto emailDto, String type,
                              EmailSettingsDbo emailSettingsDbo, Integer iotSubscriptionId) {
        // Only MailException is caught; any other exception reaches the caller's per-subscription
        // catch and stops emails to the remaining users of that subscription.
        try {
            Email.sendIotEmail(iotMessageDto, emailDto, type);
            // A successful send is logged with status OK and the recipient address.
            emailLogService.succeededIot(emailSettingsDbo.getUserEmailSettingsId(), iotSubscriptionId, "OK", "Sent to " + emailDto.getEmailTo());
        } catch (MailException ex) {
            log.error("IoT email to " + emailDto.getEmailTo() + " failed: " + ex.getMessage());
            // The failure entry keeps the exception's simple class name and the message of its
            // deepest cause, as returned by Spring's getMostSpecificCause.
            emailLogService.failedIot(emailSettingsDbo.getUserEmailSettingsId(), iotSubscriptionId, ex.getClass().getSimpleName(), ex.getMostSpecificCause().getMessage());
        }
    }
}
