/*
 * Spring REST controller that manages notification subscriptions stored across several tables: one
 * subscription row, plus child rows for key holders, keys, locks and subscribed users, all linked
 * by the subscription's generated id. The subscribe endpoint saves the subscription row first and
 * then uses the id it gets back to save every child row. The read endpoints put the rows together
 * again into CombinedSubscriptionsDto objects. The edit endpoint overwrites the subscription row
 * and then compares stored child rows with the requested ones, deleting rows that are gone and
 * inserting rows that are new. Before a row that refers to a user is written, that user id is
 * passed to GlamUserSyncService.syncUser.
 */
package com.jallebex.gnservice.controller;

import com.jallebex.gnservice.config.GnEventConfig;
import com.jallebex.gnservice.path.INotificationPath;
import com.jallebex.gnservice.persistence.dbo.KeyHolderSubscriptionDbo;
import com.jallebex.gnservice.persistence.dbo.KeySubscriptionDbo;
import com.jallebex.gnservice.persistence.dbo.LockSubscriptionDbo;
import com.jallebex.gnservice.persistence.dbo.SubscriptionDbo;
import com.jallebex.gnservice.persistence.dbo.UserSubscribedNotificationDbo;
import com.jallebex.gnservice.persistence.dbo.UserSubscriptionDbo;
import com.jallebex.gnservice.persistence.dto.CombinedSubscriptionsDto;
import com.jallebex.gnservice.persistence.dto.CommunicationMethodDto;
import com.jallebex.gnservice.persistence.dto.EditSubscriptionDto;
import com.jallebex.gnservice.persistence.dto.KeyHolderSubscriptionDto;
import com.jallebex.gnservice.persistence.dto.KeySubscriptionDto;
import com.jallebex.gnservice.persistence.dto.LimitDto;
import com.jallebex.gnservice.persistence.dto.LockSubscriptionDto;
import com.jallebex.gnservice.persistence.dto.SubscribeNotificationDto;
import com.jallebex.gnservice.persistence.dto.SubscriptionDto;
import com.jallebex.gnservice.persistence.dto.TimeDto;
import com.jallebex.gnservice.persistence.dto.UserDetailsToSubscribeDto;
import com.jallebex.gnservice.persistence.dto.UserStringDto;
import com.jallebex.gnservice.persistence.dto.UserSubscribedNotificationDto;
import com.jallebex.gnservice.persistence.glamdbo.glam_notification;
import com.jallebex.gnservice.persistence.glamdto.NotificationDto;
import com.jallebex.gnservice.persistence.glamrepository.NotificationRepository;
import com.jallebex.gnservice.persistence.repository.KeyHolderSubscriptionRepository;
import com.jallebex.gnservice.persistence.repository.KeySubscriptionRepository;
import com.jallebex.gnservice.persistence.repository.LockSubscriptionRepository;
import com.jallebex.gnservice.persistence.repository.SubscriptionRepository;
import com.jallebex.gnservice.persistence.repository.UserSubscribedNotificationRepository;
import com.jallebex.gnservice.persistence.repository.UserSubscriptionRepository;
import com.jallebex.gnservice.service.GlamUserSyncService;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(INotificationPath.ROOT)
public class NotificationController {
	
	private static final Logger log = LogManager.getLogger(NotificationController.class);
	
	/**
	 * Reads the notification catalogue that findAll returns; this repository comes from the glam
	 * repository package, apart from the subscription repositories below.
	 */
	@Autowired
	private NotificationRepository notificationDao;
	
	@Autowired
    private UserSubscriptionRepository userSubscriptionDao;
	
	@Autowired
    private SubscriptionRepository subscriptionDao;
	
	@Autowired
    private KeyHolderSubscriptionRepository keyHolderSubscriptionDao;
	
	@Autowired
    private KeySubscriptionRepository keySubscriptionDao;
	
	@Autowired
    private LockSubscriptionRepository lockSubscriptionDao;
	
	@Autowired
	private UserSubscribedNotificationRepository userSubscribedNotificationDao;
	
	/**
	 * Called with a user id just before each subscription or subscribed-user row for that user is
	 * saved, in subscribe and in addUserSubscriptions.
	 */
	@Autowired
	private GlamUserSyncService glamUserSyncService;

	/**
	 * Used only by findAll, to leave out notification ids the configuration marks as ignored.
	 */
	@Autowired
	GnEventConfig eventConfig;
	
    /**
     * Lists the catalogue of notifications as id and description pairs, leaving out every id that
     * eventConfig reports as ignored; the order is whatever the repository returns.
     */
    @RequestMapping(value=INotificationPath.GET,method=RequestMethod.GET)
    public List<NotificationDto> findAll(){
        List<glam_notification> notificationDbos = notificationDao.findAll();
        List<NotificationDto> notificationList = new ArrayList<NotificationDto>();
        for (glam_notification dboIterate : notificationDbos) {
        	// An ignored notification is logged and skipped, so it never appears in the list and
        	// clients cannot offer it for subscription.
        	if (eventConfig.isIgnored(dboIterate.getNotificationId())) {
        		// The guard avoids building the concatenated message when info logging is off.
        		if (log.isInfoEnabled()) {
            		log.info("Ignoring " + dboIterate.getNotificationDesc() + " (" + dboIterate.getNotificationId() + ")");
        		}
        		continue;
        	}
        	NotificationDto notificationDto = new NotificationDto();
        	notificationDto.setNotificationId(dboIterate.getNotificationId());
        	notificationDto.setNotificationDesc(dboIterate.getNotificationDesc());
        	notificationList.add(notificationDto);
        }
        return notificationList;
    }
    
    @RequestMapping(value = INotificationPath.SUBSCRIBE, method = RequestMethod.POST)
    public ResponseEntity<Void> subscribe(@RequestBody SubscriptionDto subscription) {
    	// Built only for the log line below; each description is followed by ", ", so two
    	// notifications "A" and "B" give "A, B, ".
    	String notificationDescs = "";
    	for (SubscribeNotificationDto notification : subscription.getNotifications()) {
    		notificationDescs = notificationDescs + notification.getNotificationDesc() + ", ";
    	}
    	log.info("Controller method called, SUBSCRIBE. " + subscription.getUserId() + ", " + subscription.getUsername() + ", " + notificationDescs);
		// Each requested notification becomes its own subscription row with its own child rows, so
		// one request can create several subscriptions.
		try {
    	    for (SubscribeNotificationDto notification : subscription.getNotifications()) {
    	    	int notificationToAdd = notification.getNotificationId();
    	    	// The limit defaults to 1 when no LimitDto carries this notification id; if
    	    	// several do, the last one in the list wins. Example: limits [{id 3, limit 5}]
    	    	// gives 5 for notification 3 and 1 for notification 4.
    	    	int limit = 1;
    	    	
    	    	for (LimitDto limitDto : subscription.getLimits()) {
    	    		if (notification.getNotificationId() == limitDto.getNotificationId()) {
    	    			limit = limitDto.getLimit();
    	    		}
    	    	}
    	    	
    	    	// The time frame in minutes works like the limit: it defaults to 1, and the last
    	    	// TimeDto with a matching notification id wins.
    	    	int timeFrame = 1;
    	    	for (TimeDto timeDto : subscription.getTimeFrames()) {
    	    		if (notification.getNotificationId() == timeDto.getNotificationId()) {
    	    			timeFrame = timeDto.getMinutes();
    	    		}
    	    	}
    	    	
    	    	// The communication method is looked up in getCommunication() using the
    	    	// notification id, not a position in the notifications list.
    	    	String communicationMethod = subscription.getCommunication().get(notificationToAdd);
    	    	
    	    	// The address stays empty when no CommunicationMethodDto matches this notification
    	    	// id; otherwise the last match wins.
    	    	String communicationAddress = "";
    	    	for (CommunicationMethodDto address : subscription.getAddresses()) {
    	    		if (address.getNotificationId() == notificationToAdd) {
    	    			communicationAddress = address.getAddress();
    	    		}
    	    	}
    	    	
    	    	// The generated id returned here is the link that every child row saved below
    	    	// stores.
    	    	int newSubscriptionId = addSubscription(notification.getNotificationDesc(), notificationToAdd, limit, 
    	    			communicationMethod, communicationAddress, timeFrame);
    	    	
    	    	// The subscribing user is synced before the user-to-subscription row is written,
    	    	// and this happens again for each notification in the request.
    	    	glamUserSyncService.syncUser(subscription.getUserId());
    			addUserSubscription(subscription.getUserId(), newSubscriptionId);
    			
    			// Key holders, keys and locks are optional in the request; a null list just adds
    			// no rows of that kind.
    			if (subscription.getKeyholders() != null) {
    				for (String keyholder : subscription.getKeyholders()) {
    					addKeyHolderSubscription(keyholder, newSubscriptionId);
    				}
    			}
    			
    			if (subscription.getKeys() != null) {
    				for (String key : subscription.getKeys()) {
    					addKeySubscription(key, newSubscriptionId);
    				}
    			}
    			
    			if (subscription.getLocks() != null) {
    				for (String lock : subscription.getLocks()) {
    					addLockSubscription(lock, newSubscriptionId);
    				}
    			}

    			// Each listed user is synced and then stored with the email and cell number from
    			// the request, against the new subscription id.
    			for (UserDetailsToSubscribeDto userDetails : subscription.getUsers()) {
    				glamUserSyncService.syncUser(userDetails.getUserId());
	    			addUserSubscribedNotifications(userDetails.getUserId(), userDetails.getUserEmail(), userDetails.getUserCellNo(), 
	    					newSubscriptionId);
    			}
    	    }
		} catch (Exception ex) {
			// Any failure ends the whole request with 500; rows already saved for earlier
			// notifications, or earlier steps of this one, are not undone by this method.
			log.error("Error occurred while adding notifications to database: " + ex.toString());
			ex.printStackTrace();
			return new ResponseEntity<>(new HttpHeaders(), HttpStatus.INTERNAL_SERVER_ERROR);
		}
		
		// Success returns 201 with an empty body, so the caller does not receive the new
		// subscription ids.
		return new ResponseEntity<>(new HttpHeaders(), HttpStatus.CREATED);
    }
    
    /**
     * Overwrites the subscription row with the request's fields, then brings the lock, key, key
     * holder and user rows into line with the requested lists. Rows present in both are left
     * untouched, stored rows missing from the request are deleted by their row id, and requested
     * ids missing from storage are inserted. The request's lists are changed in place while this
     * runs.
     */
    @RequestMapping(value=INotificationPath.SUBSCRIPTION_EDIT , method = RequestMethod.POST)
    public void editSubscription(@RequestBody EditSubscriptionDto newEditSubscription) {
    	getSubscription(newEditSubscription.getSubscriptionId());
    	SubscriptionDbo newSubscription = new SubscriptionDbo();
    	newSubscription.setSubscriptionId(newEditSubscription.getSubscriptionId());
    	newSubscription.setNotificationDesc(newEditSubscription.getNotificationDesc());
    	newSubscription.setNotificationLimit(newEditSubscription.getNotificationLimit());
    	newSubscription.setNotificationId(newEditSubscription.getNotificationId());
    	newSubscription.setCommunicationMethod(newEditSubscription.getCommunicationMethod());
    	newSubscription.setCommunicationAddress(newEditSubscription.getCommunicationAddress());
    	newSubscription.setTimeFrame(newEditSubscription.getTimeFrame());
    	// Every column is replaced with the request's value, so a field the client leaves out is
    	// written as whatever the DTO holds for it, not kept from the stored row.
    	subscriptionDao.updateSubscription(newSubscription.getSubscriptionId(), newSubscription.getNotificationDesc(), 
    			newSubscription.getNotificationId(), newSubscription.getNotificationLimit(), 
    			newSubscription.getCommunicationMethod(), newSubscription.getCommunicationAddress(), newSubscription.getTimeFrame());
    	
    	//LOCKS
    	int subscriptionId = newSubscription.getSubscriptionId();
    	// Comparison is by lock id string. After the loop, oldLockDtoList holds only stored rows
    	// with no requested match, and newLockList holds only requested ids not yet stored.
    	// Example: stored [A, B] and requested [B, C] leave old [A] and new [C], so A is deleted
    	// and C is inserted.
    	List<LockSubscriptionDbo> oldLockList = lockSubscriptionDao.findAllBySubscriptionId(subscriptionId);
    	List<String> newLockList = newEditSubscription.getLockSubscriptions();
    	List<LockSubscriptionDto> oldLockDtoList = convertToLockDtoList(oldLockList);
    	// Both loops run backwards so that removing an element by index does not shift the
    	// elements still to be visited.
    	for (int i = oldLockDtoList.size() - 1; i >= 0; i--) {
    		boolean removeOld = false;
    		for (int x = newLockList.size() - 1; x >= 0; x--) {
    			if (oldLockDtoList.get(i).getLockId().equals(newLockList.get(x))) {
    				removeOld = true;
    				// Every requested copy equal to this stored id is removed, so duplicates of an
    				// existing id are dropped; duplicates of a new id stay, and each one is
    				// inserted.
    				newLockList.remove(x);
    			}
    		}
    		if (removeOld)
    			oldLockDtoList.remove(i);
    	}
    	// Deletes go first and use each stored row's own id, then the remaining requested ids are
    	// saved as new rows under the same subscription id.
    	removeLockSubscriptions(oldLockDtoList);
    	addLockSubscriptions(newLockList, subscriptionId);
    	
    	
    	//KEYS
    	List<KeySubscriptionDbo> oldKeyList = keySubscriptionDao.findAllBySubscriptionId(subscriptionId);
    	List<String> newKeyList = newEditSubscription.getKeySubscriptions();
    	List<KeySubscriptionDto> oldKeyDtoList = convertToKeyDtoList(oldKeyList);
    	// Same diff as for locks, matching stored and requested key ids.
    	for (int i = oldKeyDtoList.size() - 1; i >= 0; i--) {
    		boolean removeOld = false;
    		for (int x = newKeyList.size() - 1; x >= 0; x--) {
    			if (oldKeyDtoList.get(i).getKeyId().equals(newKeyList.get(x))) {
    				removeOld = true;
    				newKeyList.remove(x);
    			}
    		}
    		if (removeOld)
    			oldKeyDtoList.remove(i);
    	}
    	removeKeySubscriptions(oldKeyDtoList);
    	addKeySubscriptions(newKeyList, subscriptionId);
    	
    	//KEYHOLDERS
    	List<KeyHolderSubscriptionDbo> oldKeyholderList = keyHolderSubscriptionDao.findAllBySubscriptionId(subscriptionId);
    	List<String> newKeyholderList = newEditSubscription.getKeyHolderSubscriptions();
    	List<KeyHolderSubscriptionDto> oldKeyHolderDtoList = convertToKeyHolderDtoList(oldKeyholderList);
    	// Same diff, with key holders matched on the user id string.
    	for (int i = oldKeyHolderDtoList.size() - 1; i >= 0; i--) {
    		boolean removeOld = false;
    		for (int x = newKeyholderList.size() - 1; x >= 0; x--) {
    			if (oldKeyHolderDtoList.get(i).getUserId().equals(newKeyholderList.get(x))) {
    				removeOld = true;
    				newKeyholderList.remove(x);
    			}
    		}
    		if (removeOld)
    			oldKeyHolderDtoList.remove(i);
    	}
    	removeKeyHolderSubscriptions(oldKeyHolderDtoList);
    	addKeyHolderSubscriptions(newKeyholderList, subscriptionId);
    	
    	
    	
    	//USERS
    	List<UserSubscribedNotificationDbo> oldUserList = userSubscribedNotificationDao.findAllBySubscriptionId(subscriptionId);
    	// Users are matched on user id alone. A user kept this way keeps the stored email and
    	// phone, because the matching requested entry is removed before anything is saved.
    	List<UserDetailsToSubscribeDto> newUserList = newEditSubscription.getUsersSubscribed();
    	List<UserSubscribedNotificationDto> oldUserDtoList = convertToUserDtoList(oldUserList);
    	for (int i = oldUserDtoList.size() - 1; i >= 0; i--) {
    		boolean removeOld = false;
    		UserSubscribedNotificationDto old = oldUserDtoList.get(i);
    		for (int x = newUserList.size() - 1; x >= 0; x--) {
    			if (old.getUserId().equals(newUserList.get(x).getUserId())) {
    				removeOld = true;
    				newUserList.remove(x);
    			}
    		}
    		if (removeOld)
    			oldUserDtoList.remove(i);
    	}
    	oldUserDtoList.removeAll(newUserList);
    	newUserList.removeAll(oldUserDtoList);
    	
    	// Stored user rows with no requested match are deleted by their row id; requested users
    	// left over are synced and inserted.
    	removeUserSubscriptions(oldUserDtoList);
    	addUserSubscriptions(newUserList, subscriptionId);
    }
    
    /**
     * Removes a subscription and all rows that point to it. The id arrives in the userId field of
     * UserStringDto.
     */
    @RequestMapping(value = INotificationPath.DELETE_SUBSCRIPTION, method = RequestMethod.POST)
    public void deleteSubscription(@RequestBody UserStringDto subscription) {
		// Integer.parseInt throws NumberFormatException for a value that is not a decimal int,
		// before any delete runs.
		int subscriptionId = Integer.parseInt(subscription.getUserId());
    	try {
    		// The child tables and the user link table are cleared first and the subscription row
    		// itself last, so no deleted step leaves rows that still refer to a missing
    		// subscription.
    		keyHolderSubscriptionDao.deleteBySubscriptionId(subscriptionId);
    		keySubscriptionDao.deleteBySubscriptionId(subscriptionId);
    		lockSubscriptionDao.deleteBySubscriptionId(subscriptionId);
    		userSubscribedNotificationDao.deleteBySubscriptionId(subscriptionId);
    		userSubscriptionDao.deleteBySubscriptionId(subscriptionId);
    		subscriptionDao.deleteBySubscriptionId(subscriptionId);
    	} catch (Exception ex) {
    		throw ex;
    	}
    }
    
    
    /**
     * Returns one subscription with its child lists. The subscription id arrives in the userId
     * field of UserStringDto, is parsed with Integer.parseInt, and is used to load the main row
     * and each child table.
     */
    @RequestMapping(value=INotificationPath.GET_ONE_SUBSCRIPTION, method = RequestMethod.POST)
    public ResponseEntity<CombinedSubscriptionsDto> getSubscription(@RequestBody UserStringDto subscription){
    	CombinedSubscriptionsDto combinedSubscription = new CombinedSubscriptionsDto();
    	int subscriptionId = Integer.parseInt(subscription.getUserId());
    	SubscriptionDbo subscriptionDbo = subscriptionDao.findAll(subscriptionId);
    	List<UserSubscribedNotificationDbo> userList = userSubscribedNotificationDao.findAllBySubscriptionId(subscriptionId);
    	List<KeyHolderSubscriptionDbo> keyHolderList = keyHolderSubscriptionDao.findAllBySubscriptionId(subscriptionId);
    	List<KeySubscriptionDbo> keyList = keySubscriptionDao.findAllBySubscriptionId(subscriptionId);
    	List<LockSubscriptionDbo> lockList = lockSubscriptionDao.findAllBySubscriptionId(subscriptionId);
    	
    	combinedSubscription.setSubscriptionId(subscriptionDbo.getSubscriptionId());
    	combinedSubscription.setNotificationDesc(subscriptionDbo.getNotificationDesc());
    	combinedSubscription.setNotificationId(subscriptionDbo.getNotificationId());
    	combinedSubscription.setNotificationLimit(subscriptionDbo.getNotificationLimit());
    	combinedSubscription.setTimeFrame(subscriptionDbo.getTimeFrame());
    	combinedSubscription.setCommunicationMethod(subscriptionDbo.getCommunicationMethod());
    	combinedSubscription.setCommunicationAddress(subscriptionDbo.getCommunicationAddress());
    	
    	// The child rows were already loaded by subscription id; this check keeps only rows whose
    	// stored id equals the requested one before each is copied into a DTO.
    	List<KeyHolderSubscriptionDto> keyHolderDtoList = new ArrayList<KeyHolderSubscriptionDto>();
    	for (KeyHolderSubscriptionDbo keyHolder : keyHolderList) {
    		if (keyHolder.getSubscriptionId() == subscriptionId) {
    			KeyHolderSubscriptionDto keyHolderDto = new KeyHolderSubscriptionDto();
        		keyHolderDto.setKeyHolderSubscriptionId(keyHolder.getKeyHolderSubscriptionId());
        		keyHolderDto.setSubscriptionId(subscriptionId);
        		keyHolderDto.setUserId(keyHolder.getUserId());
        		keyHolderDtoList.add(keyHolderDto);
    		}
    	}
    	
    	List<KeySubscriptionDto> keyDtoList = new ArrayList<KeySubscriptionDto>();
    	for (KeySubscriptionDbo key : keyList) {
    		if (key.getSubscriptionId() == subscriptionId) {
				KeySubscriptionDto keyDto = new KeySubscriptionDto();
				keyDto.setKeyId(key.getKeyId());
				keyDto.setKeySubscriptionId(key.getKeySubscriptionId());
				keyDto.setSubscriptionId(key.getSubscriptionId());
				keyDtoList.add(keyDto);
			}
    	}
    	
    	List<LockSubscriptionDto> lockDtoList = new ArrayList<LockSubscriptionDto>();
    	for (LockSubscriptionDbo lock : lockList) {
    		if (lock.getSubscriptionId() == subscriptionId) {
				LockSubscriptionDto lockDto = new LockSubscriptionDto();
				lockDto.setLockId(lock.getLockId());
				lockDto.setLockSubscriptionId(lock.getLockSubscriptionId());
				lockDto.setSubscriptionId(lock.getSubscriptionId());
				lockDtoList.add(lockDto);
			}
    	}
    	
    	List<UserSubscribedNotificationDto> userSubscribedDtoList = new ArrayList<UserSubscribedNotificationDto>();
    	for (UserSubscribedNotificationDbo user : userList) {
    		if (user.getSubscriptionId() == subscriptionId) {
    			UserSubscribedNotificationDto userDto = new UserSubscribedNotificationDto();
    			userDto.setSubscriptionId(user.getSubscriptionId());
        		userDto.setUserEmail(user.getUserEmail());
    			userDto.setUserId(user.getUserId());
    			userDto.setUserPhoneNo(user.getUserPhoneNo());
    			userDto.setUsersSubscribedNotificationId(user.getUsersSubscribedNotificationId());
    			userSubscribedDtoList.add(userDto);
    		}
    	}
		
    	combinedSubscription.setKeyHolderSubscriptions(keyHolderDtoList);
		combinedSubscription.setKeySubscriptions(keyDtoList);
		combinedSubscription.setLockSubscriptions(lockDtoList);
		combinedSubscription.setUsersSubscribed(userSubscribedDtoList);
		

    	return ResponseEntity.ok()
                .body(combinedSubscription);
    }
    
    /**
     * Returns every subscription with its child lists. Each table is loaded once in full and
     * grouped in memory, so the work grows with the number of subscriptions times the number of
     * child rows.
     */
    @RequestMapping(value=INotificationPath.GET_SUBSCRIPTIONS , method = RequestMethod.GET)
    public ResponseEntity<List<CombinedSubscriptionsDto>> getAllSubscriptions(){
    	List<SubscriptionDbo> subscriptionList = subscriptionDao.findAll();
    	List<UserSubscribedNotificationDbo> userSubscribedList = userSubscribedNotificationDao.findAll();
    	List<KeyHolderSubscriptionDbo> keyholderList = keyHolderSubscriptionDao.findAll();
    	List<KeySubscriptionDbo> keyList = keySubscriptionDao.findAll();
    	List<LockSubscriptionDbo> lockList = lockSubscriptionDao.findAll();
    	
    	List<CombinedSubscriptionsDto> combinedList = new ArrayList<CombinedSubscriptionsDto>();
    	
    	for (SubscriptionDbo subscription : subscriptionList) {
    		CombinedSubscriptionsDto combinedSubscription = new CombinedSubscriptionsDto();
    		int subscriptionId = subscription.getSubscriptionId();
    		combinedSubscription.setSubscriptionId(subscriptionId);
    		combinedSubscription.setNotificationId(subscription.getNotificationId());
    		combinedSubscription.setNotificationDesc(subscription.getNotificationDesc());
    		combinedSubscription.setNotificationLimit(subscription.getNotificationLimit());
    		combinedSubscription.setTimeFrame(subscription.getTimeFrame());
    		combinedSubscription.setCommunicationMethod(subscription.getCommunicationMethod());
    		combinedSubscription.setCommunicationAddress(subscription.getCommunicationAddress());
    		
    		List<KeyHolderSubscriptionDto> keyHolderDtoList = new ArrayList<KeyHolderSubscriptionDto>();
        	// The child tables were loaded without a filter, so this id check is what assigns each
        	// row to its own subscription.
        	for (KeyHolderSubscriptionDbo keyHolder : keyholderList) {
        		if (keyHolder.getSubscriptionId() == subscriptionId) {
        			KeyHolderSubscriptionDto keyHolderDto = new KeyHolderSubscriptionDto();
            		keyHolderDto.setKeyHolderSubscriptionId(keyHolder.getKeyHolderSubscriptionId());
            		keyHolderDto.setSubscriptionId(subscriptionId);
            		keyHolderDto.setUserId(keyHolder.getUserId());
            		keyHolderDtoList.add(keyHolderDto);
        		}
        	}
        	
        	List<KeySubscriptionDto> keyDtoList = new ArrayList<KeySubscriptionDto>();
        	for (KeySubscriptionDbo key : keyList) {
        		if (key.getSubscriptionId() == subscriptionId) {
    				KeySubscriptionDto keyDto = new KeySubscriptionDto();
    				keyDto.setKeyId(key.getKeyId());
    				keyDto.setKeySubscriptionId(key.getKeySubscriptionId());
    				keyDto.setSubscriptionId(key.getSubscriptionId());
    				keyDtoList.add(keyDto);
    			}
        	}
        	
        	List<LockSubscriptionDto> lockDtoList = new ArrayList<LockSubscriptionDto>();
        	for (LockSubscriptionDbo lock : lockList) {
        		if (lock.getSubscriptionId() == subscriptionId) {
    				LockSubscriptionDto lockDto = new LockSubscriptionDto();
    				lockDto.setLockId(lock.getLockId());
    				lockDto.setLockSubscriptionId(lock.getLockSubscriptionId());
    				lockDto.setSubscriptionId(lock.getSubscriptionId());
    				lockDtoList.add(lockDto);
    			}
        	}
        	
        	List<UserSubscribedNotificationDto> userSubscribedDtoList = new ArrayList<UserSubscribedNotificationDto>();
        	for (UserSubscribedNotificationDbo user : userSubscribedList) {
        		// The null check comes first because comparing a null Integer with an int would
        		// unbox it and throw NullPointerException; rows with no subscription id are
        		// skipped.
        		if (user.getSubscriptionId() != null && user.getSubscriptionId() == subscriptionId) {
        			UserSubscribedNotificationDto userDto = new UserSubscribedNotificationDto();
        			userDto.setSubscriptionId(user.getSubscriptionId());
            		userDto.setUserEmail(user.getUserEmail());
        			userDto.setUserId(user.getUserId());
        			userDto.setUserPhoneNo(user.getUserPhoneNo());
        			userDto.setUsersSubscribedNotificationId(user.getUsersSubscribedNotificationId());
        			userSubscribedDtoList.add(userDto);
        		}
        	}
        	
        	combinedSubscription.setKeyHolderSubscriptions(keyHolderDtoList);
    		combinedSubscription.setKeySubscriptions(keyDtoList);
    		combinedSubscription.setLockSubscriptions(lockDtoList);
    		combinedSubscription.setUsersSubscribed(userSubscribedDtoList);
    		// Subscriptions that have no child rows are still included, with empty lists.
    		combinedList.add(combinedSubscription);
        	
    	}
    	
    	return ResponseEntity.ok().body(combinedList);
    }
    
    
    //PRIVATE METHODS
    private int addSubscription(String notificationDesc, int notificationId, int notificationLimit, 
    		String communicationMethod, String communicationAddress, int timeFrame) {
    	// Saves a new subscription row and returns the subscription id read from the entity that
    	// save() returns, which is the id the caller uses for all child rows.
    	SubscriptionDbo subscriptionDbo = new SubscriptionDbo();
    	subscriptionDbo.setNotificationId(notificationId);
		subscriptionDbo.setNotificationDesc(notificationDesc);
		subscriptionDbo.setNotificationLimit(notificationLimit);
		subscriptionDbo.setCommunicationMethod(communicationMethod);
		subscriptionDbo.setCommunicationAddress(communicationAddress);
		subscriptionDbo.setTimeFrame(timeFrame);
		SubscriptionDbo newSubscriptionDbo = subscriptionDao.save(subscriptionDbo);
		return newSubscriptionDbo.getSubscriptionId();
    }
    
    /**
     * Links the subscribing user to the subscription in the user subscription table; the
     * subscription id is passed through setSubscriptions as that entity names it.
     */
    private void addUserSubscription(String userId, int subscriptionId) {
    	//add row to UserSubscriptionDbo
		UserSubscriptionDbo userSubscriptionDbo = new UserSubscriptionDbo();
		userSubscriptionDbo.setSubscriptions(subscriptionId);
		userSubscriptionDbo.setUserId(userId);
		userSubscriptionDao.save(userSubscriptionDbo);
    }
    
    /**
     * Saves one key holder row with the user id given and the subscription id.
     */
    private void addKeyHolderSubscription(String userId, int subscriptionId) {
    	KeyHolderSubscriptionDbo keyHolderSubscriptionDbo = new KeyHolderSubscriptionDbo();
		keyHolderSubscriptionDbo.setSubscriptionId(subscriptionId);
		keyHolderSubscriptionDbo.setUserId(userId);
		keyHolderSubscriptionDao.save(keyHolderSubscriptionDbo);
    }
    
    /**
     * Saves one key row for the given key id and the subscription id.
     */
    private void addKeySubscription(String keyId, int subscriptionId) {
    	KeySubscriptionDbo keySubscriptionDbo = new KeySubscriptionDbo();
	    keySubscriptionDbo.setKeyId(keyId);
	    keySubscriptionDbo.setSubscriptionId(subscriptionId);
	    keySubscriptionDao.save(keySubscriptionDbo);
    }
    
    /**
     * Saves one lock row for the given lock id and the subscription id.
     */
    private void addLockSubscription(String lockId, int subscriptionId) {
    	LockSubscriptionDbo lockSubscriptionDbo = new LockSubscriptionDbo();
	    lockSubscriptionDbo.setLockId(lockId);
	    lockSubscriptionDbo.setSubscriptionId(subscriptionId);
	    lockSubscriptionDao.save(lockSubscriptionDbo);
    }
    
    /**
     * Saves one subscribed-user row with the contact details given, against the subscription id;
     * the caller syncs the user first.
     */
    private void addUserSubscribedNotifications(String userId, String userEmail, String userPhoneNo, int subscriptionId) {
    	 UserSubscribedNotificationDbo userSubscribedNotificationDbo = new UserSubscribedNotificationDbo();
    	 userSubscribedNotificationDbo.setUserId(userId);
    	 userSubscribedNotificationDbo.setUserEmail(userEmail);
    	 userSubscribedNotificationDbo.setUserPhoneNo(userPhoneNo);
    	 userSubscribedNotificationDbo.setSubscriptionId(subscriptionId);
    	 userSubscribedNotificationDao.save(userSubscribedNotificationDbo);
    }
    
    /**
     * Assembles the same CombinedSubscriptionsDto as the public getSubscription, but takes the id
     * as an int instead of parsing a string.
     */
    private CombinedSubscriptionsDto getSubscription(int subscriptionId){
    	CombinedSubscriptionsDto combinedSubscription = new CombinedSubscriptionsDto();
    	SubscriptionDbo subscriptionDbo = subscriptionDao.findAll(subscriptionId);
    	List<UserSubscribedNotificationDbo> userList = userSubscribedNotificationDao.findAllBySubscriptionId(subscriptionId);
    	List<KeyHolderSubscriptionDbo> keyHolderList = keyHolderSubscriptionDao.findAllBySubscriptionId(subscriptionId);
    	List<KeySubscriptionDbo> keyList = keySubscriptionDao.findAllBySubscriptionId(subscriptionId);
    	List<LockSubscriptionDbo> lockList = lockSubscriptionDao.findAllBySubscriptionId(subscriptionId);
   	
    	combinedSubscription.setSubscriptionId(subscriptionDbo.getSubscriptionId());
    	combinedSubscription.setNotificationDesc(subscriptionDbo.getNotificationDesc());
    	combinedSubscription.setNotificationId(subscriptionDbo.getNotificationId());
    	combinedSubscription.setNotificationLimit(subscriptionDbo.getNotificationLimit());
    	combinedSubscription.setTimeFrame(subscriptionDbo.getTimeFrame());
    	combinedSubscription.setCommunicationMethod(subscriptionDbo.getCommunicationMethod());
    	combinedSubscription.setCommunicationAddress(subscriptionDbo.getCommunicationAddress());
    	
    	List<KeyHolderSubscriptionDto> keyHolderDtoList = new ArrayList<KeyHolderSubscriptionDto>();
    	for (KeyHolderSubscriptionDbo keyHolder : keyHolderList) {
    		if (keyHolder.getSubscriptionId() == subscriptionId) {
    			KeyHolderSubscriptionDto keyHolderDto = new KeyHolderSubscriptionDto();
        		keyHolderDto.setKeyHolderSubscriptionId(keyHolder.getKeyHolderSubscriptionId());
        		keyHolderDto.setSubscriptionId(subscriptionId);
        		keyHolderDto.setUserId(keyHolder.getUserId());
        		keyHolderDtoList.add(keyHolderDto);
    		}
    	}
    	
    	List<KeySubscriptionDto> keyDtoList = new ArrayList<KeySubscriptionDto>();
    	for (KeySubscriptionDbo key : keyList) {
    		if (key.getSubscriptionId() == subscriptionId) {
				KeySubscriptionDto keyDto = new KeySubscriptionDto();
				keyDto.setKeyId(key.getKeyId());
				keyDto.setKeySubscriptionId(key.getKeySubscriptionId());
				keyDto.setSubscriptionId(key.getSubscriptionId());
				keyDtoList.add(keyDto);
			}
    	}
    	
    	List<LockSubscriptionDto> lockDtoList = new ArrayList<LockSubscriptionDto>();
    	for (LockSubscriptionDbo lock : lockList) {
    		if (lock.getSubscriptionId() == subscriptionId) {
				LockSubscriptionDto lockDto = new LockSubscriptionDto();
				lockDto.setLockId(lock.getLockId());
				lockDto.setLockSubscriptionId(lock.getLockSubscriptionId());
				lockDto.setSubscriptionId(lock.getSubscriptionId());
				lockDtoList.add(lockDto);
			}
    	}
    	
    	List<UserSubscribedNotificationDto> userSubscribedDtoList = new ArrayList<UserSubscribedNotificationDto>();
    	for (UserSubscribedNotificationDbo user : userList) {
    		if (user.getSubscriptionId() == subscriptionId) {
    			UserSubscribedNotificationDto userDto = new UserSubscribedNotificationDto();
    			userDto.setSubscriptionId(user.getSubscriptionId());
        		userDto.setUserEmail(user.getUserEmail());
    			userDto.setUserId(user.getUserId());
    			userDto.setUserPhoneNo(user.getUserPhoneNo());
    			userDto.setUsersSubscribedNotificationId(user.getUsersSubscribedNotificationId());
    			userSubscribedDtoList.add(userDto);
    		}
    	}
		
    	combinedSubscription.setKeyHolderSubscriptions(keyHolderDtoList);
		combinedSubscription.setKeySubscriptions(keyDtoList);
		combinedSubscription.setLockSubscriptions(lockDtoList);
		combinedSubscription.setUsersSubscribed(userSubscribedDtoList);
    	return combinedSubscription;
    }
    
    /**
     * Copies stored lock rows into DTOs, keeping the row id so that removeLockSubscriptions can
     * delete them by it later.
     */
    private List<LockSubscriptionDto> convertToLockDtoList(List<LockSubscriptionDbo> oldLockList) {
    	List<LockSubscriptionDto> oldLockDtoList = new ArrayList<LockSubscriptionDto>();
		for (LockSubscriptionDbo lock : oldLockList) {
			LockSubscriptionDto lockDto = new LockSubscriptionDto();
			lockDto.setLockId(lock.getLockId());
			lockDto.setLockSubscriptionId(lock.getLockSubscriptionId());
			lockDto.setSubscriptionId(lock.getSubscriptionId());
			oldLockDtoList.add(lockDto);
		}
		return oldLockDtoList;
    }
    
    /**
     * Copies stored key rows into DTOs, keeping the row id that removeKeySubscriptions deletes by.
     */
    private List<KeySubscriptionDto> convertToKeyDtoList(List<KeySubscriptionDbo> oldKeyList){
    	List<KeySubscriptionDto> oldKeyDtoList = new ArrayList<KeySubscriptionDto>();
    	for(KeySubscriptionDbo key : oldKeyList) {
    		KeySubscriptionDto keyDto = new KeySubscriptionDto();
    		keyDto.setKeyId(key.getKeyId());
    		keyDto.setKeySubscriptionId(key.getKeySubscriptionId());
    		keyDto.setSubscriptionId(key.getSubscriptionId());
    		oldKeyDtoList.add(keyDto);
    	}
    	return oldKeyDtoList;
    }
    
    /**
     * Copies stored key holder rows into DTOs, keeping the row id that
     * removeKeyHolderSubscriptions deletes by.
     */
    private List<KeyHolderSubscriptionDto> convertToKeyHolderDtoList(List<KeyHolderSubscriptionDbo> oldKeyholderList){
    	List<KeyHolderSubscriptionDto> oldKeyHolderDtoList = new ArrayList<KeyHolderSubscriptionDto>();
    	for(KeyHolderSubscriptionDbo keyHolder : oldKeyholderList) {
    		KeyHolderSubscriptionDto keyholderDto = new KeyHolderSubscriptionDto();
    		keyholderDto.setKeyHolderSubscriptionId(keyHolder.getKeyHolderSubscriptionId());
    		keyholderDto.setSubscriptionId(keyHolder.getSubscriptionId());
    		keyholderDto.setUserId(keyHolder.getUserId());
    		oldKeyHolderDtoList.add(keyholderDto);
    	}
    	return oldKeyHolderDtoList;
    }
    
    /**
     * Copies stored subscribed-user rows into DTOs, keeping the row id that
     * removeUserSubscriptions deletes by.
     */
    private List<UserSubscribedNotificationDto> convertToUserDtoList(List<UserSubscribedNotificationDbo> oldUserList){
    	List<UserSubscribedNotificationDto> oldUserDtoList = new ArrayList<UserSubscribedNotificationDto>();
    	for(UserSubscribedNotificationDbo user : oldUserList) {
    		UserSubscribedNotificationDto userDto = new UserSubscribedNotificationDto();
			userDto.setSubscriptionId(user.getSubscriptionId());
    		userDto.setUserEmail(user.getUserEmail());
			userDto.setUserId(user.getUserId());
			userDto.setUserPhoneNo(user.getUserPhoneNo());
			userDto.setUsersSubscribedNotificationId(user.getUsersSubscribedNotificationId());
			oldUserDtoList.add(userDto);
    	}
    	return oldUserDtoList;
    }
    
    /**
     * Deletes each lock row by its own row id, not by lock id, so only the rows chosen by the diff
     * are removed.
     */
    private void removeLockSubscriptions(List<LockSubscriptionDto> oldLockDtoList) {
		for(LockSubscriptionDto lock : oldLockDtoList) {
			lockSubscriptionDao.deleteById(lock.getLockSubscriptionId());
		}
    }
    
    /**
     * Inserts one new lock row per remaining requested lock id; an empty list inserts nothing.
     */
    private void addLockSubscriptions(List<String> newLockList, int subscriptionId) {
    	for (String lock : newLockList) {
    		LockSubscriptionDbo lockDbo = new LockSubscriptionDbo();
    		lockDbo.setLockId(lock);
    		lockDbo.setSubscriptionId(subscriptionId);
    		lockSubscriptionDao.save(lockDbo);
		}
    }
    
    /**
     * Deletes each key row by its own row id.
     */
    private void removeKeySubscriptions(List<KeySubscriptionDto> oldKeyDtoList) {
    	for (KeySubscriptionDto key : oldKeyDtoList) {
			keySubscriptionDao.deleteById(key.getKeySubscriptionId());
		}
    }
    
    /**
     * Inserts one new key row per remaining requested key id.
     */
    private void addKeySubscriptions(List<String> newKeyList, int subscriptionId) {
		for(String key : newKeyList) {
			KeySubscriptionDbo keyDbo = new KeySubscriptionDbo();
			keyDbo.setKeyId(key);
			keyDbo.setSubscriptionId(subscriptionId);
			keySubscriptionDao.save(keyDbo);
		}
    }
    
    /**
     * Deletes each key holder row by its own row id.
     */
    private void removeKeyHolderSubscriptions(List<KeyHolderSubscriptionDto> oldKeyholderList) {
    	for (KeyHolderSubscriptionDto keyholder : oldKeyholderList) {
			keyHolderSubscriptionDao.deleteById(keyholder.getKeyHolderSubscriptionId());
		}
    }
    
    /**
     * Inserts one new key holder row per remaining requested user id.
     */
    private void addKeyHolderSubscriptions(List<String> newKeyholderList, int subscriptionId) {
    	for (String keyholder : newKeyholderList) {
    		KeyHolderSubscriptionDbo keyholderDbo = new KeyHolderSubscriptionDbo();
			keyholderDbo.setSubscriptionId(subscriptionId);
			keyholderDbo.setUserId(keyholder);
			keyHolderSubscriptionDao.save(keyholderDbo);
		}
    }
    
    /**
     * Deletes each subscribed-user row by its own row id.
     */
    private void removeUserSubscriptions(List<UserSubscribedNotificationDto> oldUserDtoList) {
        for (UserSubscribedNotificationDto user : oldUserDtoList) {
        	userSubscribedNotificationDao.deleteById(user.getUsersSubscribedNotificationId());
        }
    }
    
    /**
     * Each user is synced before the row that refers to that user is saved, in the same order
     * subscribe uses; the cell number from the request is stored as the phone number.
     */
    private void addUserSubscriptions(List<UserDetailsToSubscribeDto> newUserList, int subscriptionId) {
    	for (UserDetailsToSubscribeDto user : newUserList) {
    		glamUserSyncService.syncUser(user.getUserId());
	    	UserSubscribedNotificationDbo userDbo = new UserSubscribedNotificationDbo();
	    	userDbo.setSubscriptionId(subscriptionId);
	    	userDbo.setUserPhoneNo(user.getUserCellNo());
	    	userDbo.setUserEmail(user.getUserEmail());
	    	userDbo.setUserId(user.getUserId());
	    	userSubscribedNotificationDao.save(userDbo);
    	}
    }

}
