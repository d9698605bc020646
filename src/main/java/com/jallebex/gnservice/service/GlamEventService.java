/*
 * Turns one incoming event message into notifications. eventHandler picks the subscriptions for
 * the event type whose key, keyholder and lock filters all match. sendNotification applies each
 * subscription's time frame and notification limit through an occurrence record, and
 * messageCommunication then delivers by email, HTTP post or Telegram. All counting state lives in
 * the occurrence rows, and the injected collaborators are only read. Only eventHandler is public;
 * the other two methods are reached through it, in that order.
 */
package com.jallebex.gnservice.service;

import com.jallebex.gnservice.communication.notifications.Email;
import com.jallebex.gnservice.communication.notifications.HttpPost;
import com.jallebex.gnservice.communication.telegram.Telegram;
import com.jallebex.gnservice.config.GnEventConfig;
import com.jallebex.gnservice.mq.EventLogMessage;
import com.jallebex.gnservice.persistence.dbo.EmailSettingsDbo;
import com.jallebex.gnservice.persistence.dbo.KeyHolderSubscriptionDbo;
import com.jallebex.gnservice.persistence.dbo.KeySubscriptionDbo;
import com.jallebex.gnservice.persistence.dbo.LockSubscriptionDbo;
import com.jallebex.gnservice.persistence.dbo.SubscriptionDbo;
import com.jallebex.gnservice.persistence.dbo.SubscriptionOccuranceDbo;
import com.jallebex.gnservice.persistence.dbo.TelegramDetailsDbo;
import com.jallebex.gnservice.persistence.dbo.UserSubscribedNotificationDbo;
import com.jallebex.gnservice.persistence.dto.EmailDto;
import com.jallebex.gnservice.persistence.glamdbo.glam_user;
import com.jallebex.gnservice.persistence.glamrepository.ActionLogRepository;
import com.jallebex.gnservice.persistence.glamrepository.GlamEventRepository;
import com.jallebex.gnservice.persistence.glamrepository.GlamUserRepository;
import com.jallebex.gnservice.persistence.repository.EmailSettingsRepository;
import com.jallebex.gnservice.persistence.repository.KeyHolderSubscriptionRepository;
import com.jallebex.gnservice.persistence.repository.KeySubscriptionRepository;
import com.jallebex.gnservice.persistence.repository.LockSubscriptionRepository;
import com.jallebex.gnservice.persistence.repository.SubscriptionOccuranceRepository;
import com.jallebex.gnservice.persistence.repository.SubscriptionRepository;
import com.jallebex.gnservice.persistence.repository.TelegramDetailsRepository;
import com.jallebex.gnservice.persistence.repository.UserSubscribedNotificationRepository;
import com.jallebex.gnservice.persistence.repository.UserSubscriptionRepository;
import com.jallebex.gnservice.specification.SubscribedSpecification;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mail.MailException;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

@Service
public class GlamEventService {

    final UserSubscriptionRepository userSubscriptionDao;
    final SubscriptionRepository subscriptionDao;
    final KeySubscriptionRepository keySubscriptionDao;
    final KeyHolderSubscriptionRepository keyHolderSubscriptionDao;
    final UserSubscribedNotificationRepository userSubscribedNotificationDao;
    final LockSubscriptionRepository lockSubscriptionDao;
    final EmailSettingsRepository emailSettingsDao;
    final TelegramDetailsRepository telegramDetailsDao;
    final ActionLogRepository actionLogDao;
    /**
     * Occurrence rows are looked up per subscription and per event key, keyholder and lock; they
     * carry the start of the current time frame and the running event count used for throttling.
     */
    final SubscriptionOccuranceRepository repoSubscriptionOccurance;
    final GlamUserRepository glamUserRepository;

    private static final Logger log = LogManager.getLogger(GlamEventService.class);

    final GnEventConfig eventConfig;

    final GlamEventRepository glamEventRepository;

    final EmailLogService emailLogService;

    final PostbackLogService postbackLogService;
    
    

    /**
     * Every collaborator arrives through the constructor and is kept in a final field, so none
     * changes for the life of the bean.
     */
    @Autowired
    public GlamEventService(UserSubscriptionRepository userSubscriptionDao, SubscriptionRepository subscriptionDao,
    		KeySubscriptionRepository keySubscriptionDao, KeyHolderSubscriptionRepository keyHolderSubscriptionDao,
            UserSubscribedNotificationRepository userSubscribedNotificationDao, LockSubscriptionRepository lockSubscriptionDao,
            EmailSettingsRepository emailSettingsDao,
            TelegramDetailsRepository telegramDetailsDao,
            ActionLogRepository actionLogDao,
            SubscriptionOccuranceRepository repoSubscriptionOccurance,
            GlamUserRepository glamUserRepository, GnEventConfig eventConfig, GlamEventRepository glamEventRepository,
            EmailLogService emailLogService, PostbackLogService postbackLogService) {
        this.userSubscriptionDao = userSubscriptionDao;
        this.subscriptionDao = subscriptionDao;
        this.keySubscriptionDao = keySubscriptionDao;
        this.keyHolderSubscriptionDao = keyHolderSubscriptionDao;
        this.userSubscribedNotificationDao = userSubscribedNotificationDao;
        this.lockSubscriptionDao = lockSubscriptionDao;
        this.emailSettingsDao = emailSettingsDao;
        this.telegramDetailsDao = telegramDetailsDao;
        this.actionLogDao = actionLogDao;
        this.repoSubscriptionOccurance = repoSubscriptionOccurance;
        this.glamUserRepository = glamUserRepository;
        this.eventConfig = eventConfig;
        this.glamEventRepository = glamEventRepository;
        this.emailLogService = emailLogService;
        this.postbackLogService = postbackLogService;
    }

    /**
     * Collects the ids of matching subscriptions for the event type and passes them all to
     * sendNotification in one call; if no subscription exists for the type, the list is empty and
     * nothing is sent.
     */
    public void eventHandler(EventLogMessage eventDto) {

        // Retrieval of all Subscriptions for the current notification.
        List<SubscriptionDbo> subscriptionList = subscriptionDao.findByNotificationId(eventDto.getEvtType());

        List<Integer> subscriptionToSend = new ArrayList<Integer>();

        for (SubscriptionDbo subscriptionDbo : subscriptionList) {

             int subscriptionId = subscriptionDbo.getSubscriptionId();

            List<KeySubscriptionDbo> keyList = keySubscriptionDao.findAllBySubscriptionId(subscriptionId);

            List<KeyHolderSubscriptionDbo> keyHolderList = keyHolderSubscriptionDao.findAllBySubscriptionId(subscriptionId);

            List<LockSubscriptionDbo> lockList = lockSubscriptionDao.findAllBySubscriptionId(subscriptionId);

            // Each of the three lists gathers the subscription ids that pass one filter;
            // intersecting them below keeps an id only if all three filters pass.
            List<Integer> keySubscriptionIdList = new ArrayList<Integer>();
            List<Integer> keyholderSubscriptionIdList = new ArrayList<Integer>();
            List<Integer> lockSubscriptionIdList = new ArrayList<Integer>();

            // With no key rows the subscription is not restricted by key, so its own id is added
            // as a pass.
            if (keyList == null || keyList.isEmpty()) {
                if (log.isDebugEnabled()) {
                    log.debug("No specific key so filter on ALL keys.");
                }
                keySubscriptionIdList.add(subscriptionDbo.getSubscriptionId());
            }
            else {
                for (KeySubscriptionDbo keySubscription : keyList) {
                    log.debug("Compare " + keySubscription.getKeyId());
                    // A key row passes only when its key id equals the event's; if the event has
                    // no key id, equals returns false and a key-restricted subscription is
                    // dropped.
                    if (keySubscription.getKeyId().equals(eventDto.getKeyId())) {
                        keySubscriptionIdList.add(keySubscription.getSubscriptionId());
                    }
                }
            }

            if (keyHolderList == null || keyHolderList.isEmpty()) {
                if(log.isDebugEnabled()) {
                    log.debug("No specific keyholder so filter on ALL keyholders.");
                }
                keyholderSubscriptionIdList.add(subscriptionDbo.getSubscriptionId());
            }
            else {
                for (KeyHolderSubscriptionDbo keyholderSubscription : keyHolderList) {
                    if (keyholderSubscription.getUserId().equals(eventDto.getKeyholderId())) {
                        keyholderSubscriptionIdList.add(keyholderSubscription.getSubscriptionId());
                    }
                }
            }
            
            if(lockList == null || lockList.isEmpty()) {
                if(log.isDebugEnabled()) {
                    log.debug("No specific lock so filter on ALL locks.");
                }
                lockSubscriptionIdList.add(subscriptionDbo.getSubscriptionId());
            } else {
                for (LockSubscriptionDbo lockSubscription : lockList) {
                    if (lockSubscription.getLockId().equals(eventDto.getLockId())) {
                    	lockSubscriptionIdList.add(lockSubscription.getSubscriptionId());
                    }
                }
            }

            // Keep only subscriptions that match on key, lock and keyholder
            keySubscriptionIdList.retainAll(lockSubscriptionIdList);
            // Example: the key rows match, so the key list is [7]; there are no lock rows, so the
            // lock list is [7]; but the keyholder differs, so the keyholder list is empty. This
            // second retainAll then empties the list, and subscription 7 is not sent.
            keySubscriptionIdList.retainAll(keyholderSubscriptionIdList);
            // If two rows of one kind match, the id appears twice, survives both retainAll calls
            // and is processed twice in sendNotification.
            subscriptionToSend.addAll(keySubscriptionIdList);
        }

        sendNotification(subscriptionToSend, eventDto);
    }

    /**
     * For each selected id, reloads the subscription and finds or creates its occurrence record
     * for this event's key, keyholder and lock. It then either sends at once, when there is no
     * time frame, or counts the event toward the notification limit and sends only when the limit
     * is reached.
     */
    private void sendNotification(List<Integer> subscriptionToSend, EventLogMessage eventDto) {
        for (Integer subscription : subscriptionToSend) {
 
            SubscriptionDbo subscriptionDbo = subscriptionDao.findAll(subscription.intValue());

            List<SubscriptionOccuranceDbo> occurances = repoSubscriptionOccurance.findAll(SubscribedSpecification.findForEvent(subscriptionDbo.getSubscriptionId(), subscriptionDbo.getNotificationId(), eventDto.getKeyId(), eventDto.getKeyholderId(), eventDto.getLockId()));

            // One timestamp is taken per subscription and reused for every date written below, so
            // a stored start time matches the time used in the elapsed calculation.
            Date dateNow = new Date(System.currentTimeMillis());

            SubscriptionOccuranceDbo eventSubscription = null;
            
            if(occurances != null && !occurances.isEmpty())
            {
                // Only the first matching occurrence is used
                eventSubscription = occurances.get(0);
            } else {
                // A new record starts with a count of 0 and no first occurrence, so the block
                // below stamps it and this event is counted once, below.
                SubscriptionOccuranceDbo firstOccured = new SubscriptionOccuranceDbo();
                firstOccured.setSubscriptionId(subscriptionDbo.getSubscriptionId());
                firstOccured.setNotificationId(subscriptionDbo.getNotificationId());
                firstOccured.setFirstOccurred(null);
                firstOccured.setReceivedNotifications(0);
                firstOccured.setKeyId(eventDto.getKeyId());
                firstOccured.setKeyholderId(eventDto.getKeyholderId());
                firstOccured.setLockId(eventDto.getLockId());
                eventSubscription = repoSubscriptionOccurance.save(firstOccured);
            }
            
            // A record with no start time begins a new time frame now; the in-memory copy is set
            // as well, so the elapsed time computed below is 0 rather than read from a null date.
            if(eventSubscription.getFirstOccurred() == null)
            {
            	repoSubscriptionOccurance.updateFirstOccurrence(eventSubscription.getSoccId(), dateNow);
            	eventSubscription.setFirstOccurred(dateNow);
            	repoSubscriptionOccurance.resetBySubscriptionId(eventSubscription.getSoccId(), 1);
            }

            // A time frame of zero or less turns off throttling: every matching event is sent at
            // once, and the stored start time and count are still refreshed.
            if(subscriptionDbo.getTimeFrame() <= 0)
            {
            	messageCommunication(subscriptionDbo.getSubscriptionId(), subscriptionDbo.getCommunicationMethod(), subscriptionDbo.getCommunicationAddress(), eventDto);
          
            	repoSubscriptionOccurance.updateFirstOccurrence(eventSubscription.getSoccId(), dateNow);
            	
            	// The count used is the one loaded or created at the top of this loop, not
            	// anything written by the stamping step above, so a new record gets 0 + 1 = 1.
            	int receivedNotifications = eventSubscription.getReceivedNotifications() + 1;
                repoSubscriptionOccurance.updateReceivedCount(eventSubscription.getSoccId(), receivedNotifications);
            }
            else {
                // Elapsed whole minutes since the frame started; integer division truncates, so
                // 119,999 ms counts as 1 minute.
                long diff = dateNow.getTime() - eventSubscription.getFirstOccurred().getTime();
                long diffMinutes = diff / (60 * 1000);

                // Example: with a time frame of 10 and a limit of 3, an event 4 minutes into the
                // frame with a loaded count of 2 gives 3, which reaches the limit, so the record
                // is reset and one message is sent; with a loaded count of 1 it would store 2 and
                // send nothing.
                if(diffMinutes < subscriptionDbo.getTimeFrame())
                {
                	int receivedNotifications = eventSubscription.getReceivedNotifications() + 1;
                	int notificationLimit = subscriptionDbo.getNotificationLimit();
                	
                	// With a limit of 1 or less, an event whose loaded count is 0 already reaches
                	// it and is sent.
                	if(receivedNotifications >= notificationLimit)
                	{
                		// The reset runs before sending, so a delivery error thrown out of
                		// messageCommunication still leaves the record reset.
                		repoSubscriptionOccurance.resetBySubscriptionId(eventSubscription.getSoccId(), 0);
                		
                		repoSubscriptionOccurance.setColumnToNull(eventSubscription.getSoccId());
                		
                		messageCommunication(subscriptionDbo.getSubscriptionId(), subscriptionDbo.getCommunicationMethod(), subscriptionDbo.getCommunicationAddress(), eventDto);
                	}
                	else
                	{
                		repoSubscriptionOccurance.updateReceivedCount(eventSubscription.getSoccId(), receivedNotifications);
                	}
                }
                else
                {
                	// Once the frame has run out, the event only opens a new frame starting now,
                	// with 1 passed as the count; nothing is sent for this event, even when the
                	// limit is 1.
                	repoSubscriptionOccurance.updateFirstOccurrence(eventSubscription.getSoccId(), dateNow);
                	repoSubscriptionOccurance.resetBySubscriptionId(eventSubscription.getSoccId(), 1);
                }
            }
        }
    }

    /**
     * Delivers one event for a subscription according to its method string; the match is exact and
     * case-sensitive, and a null or unknown method sends nothing.
     */
    private void messageCommunication(int subscriptionId, String communicationMethod, String communicationAddress, EventLogMessage eventDto) {

        userSubscriptionDao.findUserSubscriptionBySubscriptionId(subscriptionId);

        EmailSettingsDbo emailSettingsDbo = emailSettingsDao.findSystemEmailSettings();

        List<UserSubscribedNotificationDbo> userList = userSubscribedNotificationDao.findAllBySubscriptionId(subscriptionId);

        if(ObjectUtils.nullSafeEquals(communicationMethod, "Email"))
        {
        	// One EmailDto is built from the system settings and reused for every recipient; this
        	// loop changes only its recipient address, so the other fields carry over from one
        	// send to the next.
        	EmailDto emailDto = emailSettingsDbo.convertToEmailDto();

            for (UserSubscribedNotificationDbo u : userList) {
            	
				// Fall back to the user's account email when none is stored on the subscription
				if(StringUtils.isEmpty(u.getUserEmail())) {
					Optional<glam_user> glamUser = glamUserRepository.findById(u.getUserId());
					
					// The fallback address is set on the loaded row object; a user with neither a
					// stored email nor an account email is logged and skipped without affecting
					// the other recipients.
					glamUser.ifPresent(user -> {
						u.setUserEmail(user.getUsrEmail());
					});
					
					if(StringUtils.isEmpty(u.getUserEmail())) {
						log.error("Subscrubed email null/empty for " + u.getUserId());
						continue;
					}
				}
            	
        		emailDto.setEmailTo(u.getUserEmail());

            	// Each recipient is sent and logged on its own; a MailException is recorded as a
            	// failure and the loop moves on, but any other exception ends the loop and the
            	// later recipients get nothing.
            	try {
            		Email.sendEmail(emailDto, eventDto, eventConfig, glamEventRepository);
            		emailLogService.succeededEvent(emailSettingsDbo.getUserEmailSettingsId(), subscriptionId, "OK", "Sent to " + u.getUserEmail());
            	} catch (MailException ex) {
            		log.error("Email to " + u.getUserEmail() + " failed: " + ex.getMessage());
            		emailLogService.failedEvent(emailSettingsDbo.getUserEmailSettingsId(), subscriptionId, ex.getClass().getSimpleName(), ex.getMostSpecificCause().getMessage());
            	}
            }

        }
        else if(ObjectUtils.nullSafeEquals(communicationMethod, "Http"))
        {
            // Whatever sendHttpPost returns for posting the event to the subscription's address
            // goes straight to the postback log under this subscription id.
            postbackLogService.log(subscriptionId, HttpPost.sendHttpPost(communicationAddress, eventDto));
        }
        else if(ObjectUtils.nullSafeEquals(communicationMethod, "Telegram"))
        {
			// Telegram sending always uses the system bot token, and passes the subscription's
			// communication address along with the event.
			TelegramDetailsDbo telegramDetailsDbo = telegramDetailsDao.findSystemTelegramSettings();

            Telegram.sendTelegramMessage(communicationAddress, eventDto, telegramDetailsDbo.getTelegramBotToken(), eventConfig, glamEventRepository);
        }
    }
}
