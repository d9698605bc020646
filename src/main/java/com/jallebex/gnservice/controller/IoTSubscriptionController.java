/*
 * Exposes REST endpoints that create, list, fetch, edit and delete notification subscriptions,
 * each stored as one parent IotSubscriptionDbo row plus child rows keyed by its generated id. The
 * children are node subscriptions, subscribed users, and HTTP headers and parameters handled
 * through IotHttpSettingService. The save endpoints persist the parent first, because every child
 * needs the id that save returns. The read endpoints assemble a ViewIotSubscriptionDto from one
 * parent lookup and three child lookups. Removal deletes child rows before the parent, and editing
 * compares stored values with the request so that only changed fields are written.
 */
package com.jallebex.gnservice.controller;

import com.jallebex.gnservice.path.IIoTSubscriptionPath;
import com.jallebex.gnservice.persistence.dbo.IoTSubscriptionsHttpSettings;
import com.jallebex.gnservice.persistence.dbo.IotSubscriptionDbo;
import com.jallebex.gnservice.persistence.dbo.NodeSubscriptionsDbo;
import com.jallebex.gnservice.persistence.dbo.UserSubscribedNotificationDbo;
import com.jallebex.gnservice.persistence.dto.AlarmSubscriptionDto;
import com.jallebex.gnservice.persistence.dto.EditIotSubscriptionDto;
import com.jallebex.gnservice.persistence.dto.NodeSubscriptionDto;
import com.jallebex.gnservice.persistence.dto.NodeTypeDto;
import com.jallebex.gnservice.persistence.dto.UserDetailsToSubscribeDto;
import com.jallebex.gnservice.persistence.dto.UserStringDto;
import com.jallebex.gnservice.persistence.dto.ViewIotSubscriptionDto;
import com.jallebex.gnservice.persistence.repository.IoTSubscriptionRepository;
import com.jallebex.gnservice.persistence.repository.IotHttpSettingRepository;
import com.jallebex.gnservice.persistence.repository.NodeSubscriptionRepository;
import com.jallebex.gnservice.persistence.repository.UserSubscribedNotificationRepository;
import com.jallebex.gnservice.service.IotHttpSettingService;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.ObjectUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stateless controller: the only instance state is the injected repositories and service, and all
 * request paths come from constants in IIoTSubscriptionPath.
 */
@RestController
@RequestMapping(IIoTSubscriptionPath.ROOT)
public class IoTSubscriptionController {

	public static final Logger log = LogManager.getLogger(IoTSubscriptionController.class);

	/**
	 * Repository for parent subscription rows; the entity its save returns carries the generated
	 * id that every child row stores as its foreign key.
	 */
	@Autowired
	private IoTSubscriptionRepository iotSubscriptionDao;

	@Autowired
	private NodeSubscriptionRepository nodeSubscriptionDao;

	@Autowired
	private UserSubscribedNotificationRepository userSubscribedNotificationDao;
	
	/**
	 * Read side of the HTTP settings: fetches stored headers and parameters by subscription id,
	 * while writes go through httpSettingService.
	 */
	@Autowired
	private IotHttpSettingRepository iotHttpSettingRepository;
	
	@Autowired
	private IotHttpSettingService httpSettingService;

	/**
	 * Fixed response that touches no repository.
	 */
	@RequestMapping(value = { IIoTSubscriptionPath.HELLO }, method = RequestMethod.GET)
	public String hello() {
		return "hello";
	}
	/**
	 * Creates an alarm subscription: one parent row with alarm type, owner, method and address,
	 * then one user row per listed user, then the HTTP settings. Returns 201 with an empty body,
	 * or 500 if any step throws.
	 */
	@RequestMapping(value = { IIoTSubscriptionPath.ALARM_S }, method = RequestMethod.POST)
	public ResponseEntity<Void> saveAlarmSubscription(@RequestBody AlarmSubscriptionDto alarmSubscriptionDto) {
		log.info("Alarm Type: " + alarmSubscriptionDto.getAlarmType());

		try {
			IotSubscriptionDbo iotSubscriptionDbo = new IotSubscriptionDbo();
			iotSubscriptionDbo.setAlarmType(alarmSubscriptionDto.getAlarmType());
			iotSubscriptionDbo.setUserId(alarmSubscriptionDto.getUserId());
			iotSubscriptionDbo.setCommunicationMethod(alarmSubscriptionDto.getCommunicationMethod());
			// A null address is stored as an empty string, so reads of an alarm subscription
			// return "" rather than null.
			if(alarmSubscriptionDto.getCommunicationAddress() == null) {
				iotSubscriptionDbo.setCommunicationAddress("");
			} else {
				iotSubscriptionDbo.setCommunicationAddress(alarmSubscriptionDto.getCommunicationAddress());
			}

			
			// Must run before the loops below, because the child rows need the generated id, read
			// from the returned entity rather than from the unsaved object.
			IotSubscriptionDbo newIotSubscriptionDbo = iotSubscriptionDao.save(iotSubscriptionDbo);

			// An empty user list saves no user rows; a null list throws inside the try and yields
			// 500.
			for (UserDetailsToSubscribeDto user : alarmSubscriptionDto.getUserList()) {
				UserSubscribedNotificationDbo userSubscribedNotificationDbo = new UserSubscribedNotificationDbo();
				userSubscribedNotificationDbo.setUserId(user.getUserId());
				// Null email and phone become "", matching how editSubscription normalises them
				// when comparing.
				if(user.getUserEmail() == null) {
					userSubscribedNotificationDbo.setUserEmail("");
				} else {
					userSubscribedNotificationDbo.setUserEmail(user.getUserEmail());
				}
				if(user.getUserCellNo() == null) {
					userSubscribedNotificationDbo.setUserPhoneNo("");
				} else {
					userSubscribedNotificationDbo.setUserPhoneNo(user.getUserCellNo());
				}
				userSubscribedNotificationDbo.setIotSubscriptionsId(newIotSubscriptionDbo.getIdSubscriptionsId());
				// User rows link to the parent only through IotSubscriptionsId; the other id is
				// left null.
				userSubscribedNotificationDbo.setSubscriptionId(null);
				userSubscribedNotificationDao.save(userSubscribedNotificationDbo);
			}
			// Runs after the parent is saved, so the service receives the entity with its id
			// together with the request's settings.
			httpSettingService.updateHttpSettings(newIotSubscriptionDbo, alarmSubscriptionDto);

		} catch (Exception ex) {
			// The exception is logged and swallowed, so the caller sees only the status.
			log.error(ex);
			return new ResponseEntity<Void>(new HttpHeaders(), HttpStatus.INTERNAL_SERVER_ERROR);
		}
		return new ResponseEntity<Void>(new HttpHeaders(), HttpStatus.CREATED);
	}

	/**
	 * Creates a node subscription with the same parent-first order as the alarm endpoint, but with
	 * no alarm type, one row per listed node, and address, email and phone stored as sent, so
	 * nulls stay null.
	 */
	@RequestMapping(value = { IIoTSubscriptionPath.NODE_S }, method = RequestMethod.POST)
	public ResponseEntity<Void> saveNodeSubscription(@RequestBody NodeSubscriptionDto nodeSubscriptionDto) {
		log.info("User Id : " + nodeSubscriptionDto.getUserId());
		try {
			IotSubscriptionDbo iotSubscriptionDbo = new IotSubscriptionDbo();
			iotSubscriptionDbo.setUserId(nodeSubscriptionDto.getUserId());
			iotSubscriptionDbo.setCommunicationMethod(nodeSubscriptionDto.getCommunicationMethod());
			iotSubscriptionDbo.setCommunicationAddress(nodeSubscriptionDto.getCommunicationAddress());

			
			IotSubscriptionDbo newIotSubscriptionDbo = iotSubscriptionDao.save(iotSubscriptionDbo);

			// Each NodeTypeDto becomes one NodeSubscriptionsDbo under the new parent; a null node
			// list throws and yields 500.
			for (NodeTypeDto nodeTypeDto : nodeSubscriptionDto.getNodeList()) {
				NodeSubscriptionsDbo nodeSubscriptionDbo = new NodeSubscriptionsDbo();
				nodeSubscriptionDbo.setIotSubscriptionsId(newIotSubscriptionDbo.getIdSubscriptionsId());
				nodeSubscriptionDbo.setNodeType(nodeTypeDto.getNodeType());
				nodeSubscriptionDbo.setNodeLabel(nodeTypeDto.getNodeLabel());
				nodeSubscriptionDao.save(nodeSubscriptionDbo);
			}

			for (UserDetailsToSubscribeDto usersSubscribed : nodeSubscriptionDto.getUserList()) {
				UserSubscribedNotificationDbo userSubscribedNotificationDbo = new UserSubscribedNotificationDbo();
				userSubscribedNotificationDbo.setUserId(usersSubscribed.getUserId());
				userSubscribedNotificationDbo.setUserEmail(usersSubscribed.getUserEmail());
				userSubscribedNotificationDbo.setUserPhoneNo(usersSubscribed.getUserCellNo());
				userSubscribedNotificationDbo.setIotSubscriptionsId(newIotSubscriptionDbo.getIdSubscriptionsId());
				userSubscribedNotificationDbo.setSubscriptionId(null);
				userSubscribedNotificationDao.save(userSubscribedNotificationDbo);
			}

			// Headers and parameters are optional maps: null skips them, and each entry makes one
			// service call keyed by the requesting user and the new subscription id. For example,
			// two header entries produce two createHTTPHeader calls.
			if (nodeSubscriptionDto.getHeaders() != null) {
				nodeSubscriptionDto.getHeaders().forEach((key, value) -> {
					httpSettingService.createHTTPHeader(key, value, nodeSubscriptionDto.getUserId(), newIotSubscriptionDbo.getIdSubscriptionsId());
				});
			}

			if (nodeSubscriptionDto.getParameters() != null) {
				nodeSubscriptionDto.getParameters().forEach((key, value) -> {
					httpSettingService.createHTTPParameter(key, value, nodeSubscriptionDto.getUserId(), newIotSubscriptionDbo.getIdSubscriptionsId());				});
			}

		} catch (Exception ex) {
			log.error(ex);
			return new ResponseEntity<Void>(new HttpHeaders(), HttpStatus.INTERNAL_SERVER_ERROR);
		}
		return new ResponseEntity<Void>(new HttpHeaders(), HttpStatus.CREATED);
	}

	/**
	 * Lists every subscription owned by the user id in the body. For each parent row it runs three
	 * more lookups, for nodes, users and HTTP settings, so N subscriptions cost 1 + 3N queries.
	 * With no matches it returns 200 and an empty list.
	 */
	@RequestMapping(value = { IIoTSubscriptionPath.GET_ALL }, method = RequestMethod.POST)
	public ResponseEntity<List<ViewIotSubscriptionDto>> getAllSubscriptions(@RequestBody UserStringDto userStringDto) {
		List<ViewIotSubscriptionDto> viewIotSubscriptionList = new ArrayList<ViewIotSubscriptionDto>();
		List<IotSubscriptionDbo> iotSubscriptionList = iotSubscriptionDao.findByUserId(userStringDto.getUserId());
		for (IotSubscriptionDbo iotSubscriptionDbo : iotSubscriptionList) {
			List<NodeSubscriptionsDbo> nodeSubscriptionList = nodeSubscriptionDao
					.findByIotSubscriptionId(iotSubscriptionDbo.getIdSubscriptionsId());
			List<UserSubscribedNotificationDbo> userSubscriptionList = userSubscribedNotificationDao
					.findByIotSubscriptionId(iotSubscriptionDbo.getIdSubscriptionsId());

			ViewIotSubscriptionDto viewIotSubscriptionDto = new ViewIotSubscriptionDto();
			viewIotSubscriptionDto.setAlarmType(iotSubscriptionDbo.getAlarmType());
			viewIotSubscriptionDto.setCommunicationAddress(iotSubscriptionDbo.getCommunicationAddress());
			viewIotSubscriptionDto.setCommunicationMethod(iotSubscriptionDbo.getCommunicationMethod());
			viewIotSubscriptionDto.setIotSubscriptionId(iotSubscriptionDbo.getIdSubscriptionsId());

			// Node and user rows are copied into new DTOs field by field, so entities are not
			// returned directly.
			List<NodeTypeDto> nodeTypeList = new ArrayList<NodeTypeDto>();
			for (NodeSubscriptionsDbo nodeSubscriptionDbo : nodeSubscriptionList) {
				NodeTypeDto nodeTypeDto = new NodeTypeDto();
				nodeTypeDto.setNodeType(nodeSubscriptionDbo.getNodeType());
				nodeTypeDto.setNodeLabel(nodeSubscriptionDbo.getNodeLabel());
				nodeTypeList.add(nodeTypeDto);
			}
			viewIotSubscriptionDto.setNodeList(nodeTypeList);
			viewIotSubscriptionDto.setUserId(iotSubscriptionDbo.getUserId());

			List<UserDetailsToSubscribeDto> userList = new ArrayList<UserDetailsToSubscribeDto>();

			for (UserSubscribedNotificationDbo user : userSubscriptionList) {
				UserDetailsToSubscribeDto userDto = new UserDetailsToSubscribeDto();
				userDto.setUserCellNo(user.getUserPhoneNo());
				userDto.setUserEmail(user.getUserEmail());
				userDto.setUserId(user.getUserId());
				userList.add(userDto);
			}
			viewIotSubscriptionDto.setUserList(userList);
			
			List<IoTSubscriptionsHttpSettings> httpSettings = iotHttpSettingRepository.findByIotSubscriptionId(iotSubscriptionDbo.getIdSubscriptionsId());
			
			// The service copies the fetched settings into the view DTO, filling its header and
			// parameter data.
			httpSettingService.setHeaderSettings(httpSettings, viewIotSubscriptionDto);

			viewIotSubscriptionList.add(viewIotSubscriptionDto);
		}
		return ResponseEntity.ok(viewIotSubscriptionList);
	}

	/**
	 * Despite its name, the userId field carries the subscription id here. Integer.parseInt throws
	 * NumberFormatException on a non-numeric value, which this method does not catch, and a
	 * missing row yields 404.
	 */
	@RequestMapping(value = { IIoTSubscriptionPath.GET_SUBSCRIPTION }, method = RequestMethod.POST)
	public ResponseEntity<ViewIotSubscriptionDto> getSubscription(@RequestBody UserStringDto userStringDto) {
		IotSubscriptionDbo iotSubscriptionDbo = iotSubscriptionDao
				.findByIotSubscriptionId(Integer.parseInt(userStringDto.getUserId()));
		if (iotSubscriptionDbo == null) {
			return ResponseEntity.notFound().build();
		}
		// Taken from the stored row so that all child lookups below use the same id.
		Integer iotSubscriptionId = iotSubscriptionDbo.getIdSubscriptionsId();

		ViewIotSubscriptionDto viewIotSubscriptionDto = new ViewIotSubscriptionDto();

		viewIotSubscriptionDto.setAlarmType(iotSubscriptionDbo.getAlarmType());
		viewIotSubscriptionDto.setCommunicationAddress(iotSubscriptionDbo.getCommunicationAddress());
		viewIotSubscriptionDto.setCommunicationMethod(iotSubscriptionDbo.getCommunicationMethod());
		viewIotSubscriptionDto.setIotSubscriptionId(iotSubscriptionId);

		List<NodeSubscriptionsDbo> nodeList = nodeSubscriptionDao.findByIotSubscriptionId(iotSubscriptionId);
		List<NodeTypeDto> nodeTypeList = new ArrayList<NodeTypeDto>();
		for (NodeSubscriptionsDbo nodeDbo : nodeList) {
			NodeTypeDto nodeTypeDto = new NodeTypeDto();
			nodeTypeDto.setNodeType(nodeDbo.getNodeType());
			nodeTypeDto.setNodeLabel(nodeDbo.getNodeLabel());
			nodeTypeList.add(nodeTypeDto);
		}
		viewIotSubscriptionDto.setNodeList(nodeTypeList);
		viewIotSubscriptionDto.setUserId(iotSubscriptionDbo.getUserId());

		List<UserSubscribedNotificationDbo> userSubscribedList = userSubscribedNotificationDao
				.findByIotSubscriptionId(iotSubscriptionId);
		List<UserDetailsToSubscribeDto> userDtoList = new ArrayList<UserDetailsToSubscribeDto>();
		for (UserSubscribedNotificationDbo userDbo : userSubscribedList) {
			UserDetailsToSubscribeDto userDto = new UserDetailsToSubscribeDto();
			userDto.setUserId(userDbo.getUserId());
			userDto.setUserCellNo(userDbo.getUserPhoneNo());
			userDto.setUserEmail(userDbo.getUserEmail());
			userDtoList.add(userDto);
		}
		viewIotSubscriptionDto.setUserList(userDtoList);
		// The same assembly as in getAllSubscriptions, applied to a single subscription.
		List<IoTSubscriptionsHttpSettings> httpSettings = iotHttpSettingRepository
				.findByIotSubscriptionId(iotSubscriptionId);
		httpSettingService.setHeaderSettings(httpSettings, viewIotSubscriptionDto);
		
		return ResponseEntity.ok(viewIotSubscriptionDto);
	}

	/**
	 * Deletes one subscription whose id is parsed from the userId field: user rows first, then
	 * node rows, then the parent, so no child row remains pointing at a removed parent. It has no
	 * try block and returns 201 on success.
	 */
	@RequestMapping(value = { IIoTSubscriptionPath.REMOVE }, method = RequestMethod.POST)
	public ResponseEntity<Void> removeSubscriptions(@RequestBody UserStringDto userStringDto) {

		Integer iotSubscriptionId = Integer.parseInt(userStringDto.getUserId());

		List<UserSubscribedNotificationDbo> userList = userSubscribedNotificationDao
				.findByIotSubscriptionId(iotSubscriptionId);
		for (UserSubscribedNotificationDbo user : userList) {
			userSubscribedNotificationDao.delete(user);
		}

		List<NodeSubscriptionsDbo> nodeList = nodeSubscriptionDao.findByIotSubscriptionId(iotSubscriptionId);
		for (NodeSubscriptionsDbo node : nodeList) {
			nodeSubscriptionDao.delete(node);
		}

		// The parent is looked up again by id only after its children are gone.
		IotSubscriptionDbo iotSubscriptionDbo = iotSubscriptionDao.findByIotSubscriptionId(iotSubscriptionId);
		iotSubscriptionDao.delete(iotSubscriptionDbo);

		return new ResponseEntity<Void>(new HttpHeaders(), HttpStatus.CREATED);
	}

	/**
	 * Applies an edit: updates method and address only where they differ from the stored row,
	 * reconciles the user list, then updates the HTTP settings. Any exception, including a missing
	 * subscription, yields 500.
	 */
	@RequestMapping(value = { IIoTSubscriptionPath.EDIT }, method = RequestMethod.POST)
	public ResponseEntity<Void> editSubscription(@RequestBody EditIotSubscriptionDto editIotSubscriptionDto) {
		try {

			Integer iotSubscriptionId = editIotSubscriptionDto.getIotSubscriptionId();

			IotSubscriptionDbo iotSubscriptionDbo = iotSubscriptionDao.findByIotSubscriptionId(iotSubscriptionId);
			// Picks one update. If both the method and the address differ, one query writes both;
			// if only one differs, only that one is written; if neither differs, nothing is
			// written. For example, stored "EMAIL"/"a" and a request of "SMS"/"a" take the
			// method-only branch.
			if (!iotSubscriptionDbo.getCommunicationMethod().equals(editIotSubscriptionDto.getCommunicationMethod())
					&& !ObjectUtils.nullSafeEquals(iotSubscriptionDbo.getCommunicationAddress(), editIotSubscriptionDto.communicationAddress)) {
				iotSubscriptionDao.updateMethodAndAddress(iotSubscriptionId, 
						editIotSubscriptionDto.getCommunicationMethod(), editIotSubscriptionDto.getCommunicationAddress());
			} else if (!iotSubscriptionDbo.getCommunicationMethod()
					.equals(editIotSubscriptionDto.getCommunicationMethod())) {
				iotSubscriptionDao.updateCommunicationMethod(iotSubscriptionId,
						editIotSubscriptionDto.getCommunicationMethod());
				
			} else if (!ObjectUtils.nullSafeEquals(iotSubscriptionDbo.getCommunicationAddress(),
					editIotSubscriptionDto.getCommunicationAddress())) {
				iotSubscriptionDao.updateCommunicationAddress(iotSubscriptionId,
						editIotSubscriptionDto.getCommunicationAddress());
			}

			// Stored users are read once, before any change. Both loops use this snapshot, so
			// users inserted by the first loop are not seen, and not deleted, by the second.
			List<UserSubscribedNotificationDbo> userSubscribedList = userSubscribedNotificationDao
					.findByIotSubscriptionId(iotSubscriptionId);
			List<UserDetailsToSubscribeDto> userSubscribedDtoList = editIotSubscriptionDto.getUserList();

			// Update or add the users from the request, then delete stored users no longer listed
			boolean inBoth;
			// Users are matched by userId only, which costs list size times list size comparisons;
			// a null userId in the request throws and yields 500.
			for (UserDetailsToSubscribeDto userSubscribedDto : userSubscribedDtoList) {
				inBoth = false;
				for (UserSubscribedNotificationDbo userSubscribedDbo : userSubscribedList) {
					if (userSubscribedDto.getUserId().equals(userSubscribedDbo.getUserId())) {
						inBoth = true;

						// Nulls on both sides are turned into "" so that null versus "" does not
						// count as a change. For example, a stored null email and a sent "" email
						// need no update.
						String newUserEmail = "";
						if (userSubscribedDto.getUserEmail() != null) {
							newUserEmail = userSubscribedDto.getUserEmail();
						}
						String newUserCellPhone = "";
						if (userSubscribedDto.getUserCellNo() != null) {
							newUserCellPhone = userSubscribedDto.getUserCellNo();
						}

						String oldUserEmail = "";
						if (userSubscribedDbo.getUserEmail() != null) {
							oldUserEmail = userSubscribedDbo.getUserEmail();
						}
						String oldUserCellPhone = "";
						if (userSubscribedDbo.getUserPhoneNo() != null) {
							oldUserCellPhone = userSubscribedDbo.getUserPhoneNo();
						}

						// updateUser always gets a full email/phone pair, with the unchanged side
						// filled from the old value. For example, a new email with the same phone
						// writes (newEmail, oldPhone); if both are equal, no query runs.
						if (!newUserEmail.equals(oldUserEmail) && !newUserCellPhone.equals(oldUserCellPhone)) {
							userSubscribedNotificationDao.updateUser(newUserEmail, newUserCellPhone, iotSubscriptionId, userSubscribedDbo.getUserId());
						} else if (!newUserEmail.equals(oldUserEmail)) {
							userSubscribedNotificationDao.updateUser(newUserEmail, oldUserCellPhone, iotSubscriptionId, userSubscribedDbo.getUserId());
						} else if (!newUserCellPhone.equals(oldUserCellPhone)) {
							userSubscribedNotificationDao.updateUser(oldUserEmail, newUserCellPhone, iotSubscriptionId, userSubscribedDbo.getUserId());
						}
					}
				}
				// A user with no stored match is inserted with the values as sent, so nulls are
				// kept here, unlike in the comparison above.
				if (!inBoth) {
					UserSubscribedNotificationDbo userSubscribedDbo = new UserSubscribedNotificationDbo();
					userSubscribedDbo.setIotSubscriptionsId(iotSubscriptionId);
					userSubscribedDbo.setSubscriptionId(null);
					userSubscribedDbo.setUserEmail(userSubscribedDto.getUserEmail());
					userSubscribedDbo.setUserId(userSubscribedDto.getUserId());
					userSubscribedDbo.setUserPhoneNo(userSubscribedDto.getUserCellNo());
					userSubscribedNotificationDao.save(userSubscribedDbo);
				}
			}

			// A stored user is deleted when no request entry has the same userId; equals is called
			// on the stored id, so a null stored id throws.
			for (UserSubscribedNotificationDbo userSubscribedDbo : userSubscribedList) {
				inBoth = false;
				for (UserDetailsToSubscribeDto userSubscribedDto : userSubscribedDtoList) {
					if (userSubscribedDbo.getUserId().equals(userSubscribedDto.getUserId())) {
						inBoth = true;
					}
				}
				if (!inBoth) {
					userSubscribedNotificationDao.delete(userSubscribedDbo);
				}
			}
			
			// The entity passed here is still the one read before the method and address updates,
			// since those went through repository queries and no setter changed it.
			httpSettingService.updateHttpSettings(iotSubscriptionDbo, editIotSubscriptionDto);

		} catch (Exception ex) {
			// The failure goes both to standard error as a stack trace and to the log as a
			// single-line string.
			ex.printStackTrace();
			log.error(ex.toString());
			return new ResponseEntity<Void>(new HttpHeaders(), HttpStatus.INTERNAL_SERVER_ERROR);
		}
		return new ResponseEntity<Void>(new HttpHeaders(), HttpStatus.CREATED);

	}

}
