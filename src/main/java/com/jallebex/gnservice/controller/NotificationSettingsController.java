/*
 * Stores and returns per-user notification settings. Upload splits hyphen-joined address strings
 * into notification names and addresses, and attaches communication types by name. It then updates
 * or inserts one row per entry, keyed by user and notification ID. Reading loads all of a user's
 * rows and rebuilds the hyphen-joined strings from each notification's description.
 */
package com.jallebex.gnservice.controller;

import com.jallebex.gnservice.path.INotificationSettingsPath;
import com.jallebex.gnservice.persistence.dbo.GnNotificationDbo;
import com.jallebex.gnservice.persistence.dbo.NotificationSettingsDbo;
import com.jallebex.gnservice.persistence.dto.NotificationSettingsDto;
import com.jallebex.gnservice.persistence.dto.UserStringDto;
import com.jallebex.gnservice.persistence.repository.GnNotificationRepository;
import com.jallebex.gnservice.persistence.repository.NotificationSettingsRepository;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
@RequestMapping(INotificationSettingsPath.ROOT)
public class NotificationSettingsController {
	protected final Logger log = LogManager.getLogger(NotificationSettingsController.class);

	@Autowired
	private NotificationSettingsRepository notificationSettingsDao;

	@Autowired
	private GnNotificationRepository notificationDao;

	/**
	 * Method to upload notification settings
	 */
	@RequestMapping(value = INotificationSettingsPath.UPLOAD_SETTINGS, method = RequestMethod.POST)
	public ResponseEntity<NotificationSettingsDto> uploadNotificationSettings(
			@RequestBody NotificationSettingsDto notificationSettingsDto) {
		log.info(notificationSettingsDto.toString());
		// The three lists stay parallel: index i of each list describes the same address entry.
		List<String> addresses = new ArrayList<String>();
		List<String> notifications = new ArrayList<String>();
		// Note: this list is filled with placeholders because the items are set later on
		List<String> communicationTypes = new ArrayList<String>();

		/*
		 * Get all addresses
		 */
		for (String address : notificationSettingsDto.getAddresses()) {

			// The name is the shortest known notification name before a hyphen; the address is the
			// rest, hyphens included.
			int dash = address.indexOf('-');
			// Each entry must contain a hyphen. For a-b-c where a is unknown but a-b is known, the
			// split moves to the second hyphen, giving name a-b and address c. If no prefix is
			// known, the split ends at the last hyphen.
			while (notificationDao.findNotificationIdByName(address.substring(0, dash)) == null
					&& address.indexOf('-', dash + 1) > 0) {
				dash = address.indexOf('-', dash + 1);
			}
			addresses.add(address.substring(dash + 1));
			notifications.add(address.substring(0, dash));
			// Entries with no matching communication type keep this empty string.
			communicationTypes.add("");
		}

		/*
		 * Get the communication type that corresponds to the correct address
		 */
		for (String communication : notificationSettingsDto.getCommunicationType()) {
			// Splitting at the last hyphen lets names contain hyphens, but not types. indexOf
			// picks the first matching entry, and the name must be among those parsed above for
			// the index to be valid.
			int dash = communication.lastIndexOf('-');
			int index = notifications.indexOf(communication.substring(0, dash));
			communicationTypes.set(index, communication.substring(dash + 1));
		}

		/*
		 * Create a new Dbo object for every item in the list of addresses + settings
		 * and store it in the database
		 */
		for (int i = 0; i < notifications.size(); i++) {
			// Every row gets the same user ID and limit from the request.
			NotificationSettingsDbo notificationSettingsDbo = new NotificationSettingsDbo();
			notificationSettingsDbo.setUserId(notificationSettingsDto.getUserId());
			notificationSettingsDbo.setCommunicationType(communicationTypes.get(i));
			notificationSettingsDbo.setNotificationLimit(notificationSettingsDto.getLimit());
			notificationSettingsDbo.setAddress(addresses.get(i));
			// This repeats the lookup that ended the splitting loop, now to get the notification
			// ID.
			GnNotificationDbo notificationDbo = notificationDao.findNotificationIdByName(notifications.get(i));
			notificationSettingsDbo.setNotificationId(notificationDbo.getNotificationId());
			/*
			 * Does an entry for this user and notification exist? If so, update it, if not,
			 * insert it
			 */
			NotificationSettingsDbo existingEntry = notificationSettingsDao.findByUserIdAndNotificationId(
					notificationSettingsDbo.getUserId(), notificationSettingsDbo.getNotificationId());
			// An existing row for this user and notification has its address, type and limit
			// overwritten; otherwise the new row is saved.
			if (existingEntry != null) {
				log.info("updating");
				notificationSettingsDao.updateAddressAndCommsType(notificationSettingsDbo.getUserId(),
						notificationSettingsDbo.getAddress(), notificationSettingsDbo.getCommunicationType(),
						notificationSettingsDbo.getNotificationId(), notificationSettingsDbo.getNotificationLimit());

			} else {
				log.info("inserting new item");
				notificationSettingsDao.save(notificationSettingsDbo);
			}
		}

		// Echoes the request rather than the stored rows.
		return ResponseEntity.ok(notificationSettingsDto);
	}

	/**
	 * Get a user's notification settings
	 */
	@RequestMapping(value = INotificationSettingsPath.GET_SETTINGS, method = RequestMethod.POST)
	public ResponseEntity<NotificationSettingsDto> getNotificationSettings(@RequestBody UserStringDto userDto) {
		log.info(userDto + " for getting notification settings.");

		NotificationSettingsDto notificationSettingsDto = new NotificationSettingsDto();
		notificationSettingsDto.setUserId(userDto.getUserId());

		List<NotificationSettingsDbo> notificationSettingsDboList = notificationSettingsDao
				.findByUserId(userDto.getUserId());

		// Upload writes the same limit onto every row, so the first row's limit stands for all of
		// them. With no rows, the limit stays unset and both lists come back empty.
		if (!notificationSettingsDboList.isEmpty()) {
			notificationSettingsDto.setLimit(notificationSettingsDboList.get(0).getNotificationLimit());
		}

		List<String> communicationList = new ArrayList<>();
		List<String> addresses = new ArrayList<>();

		for (NotificationSettingsDbo notificationSettingsDbo : notificationSettingsDboList) {
			GnNotificationDbo notificationDbo = notificationDao
					.findNotificationById(notificationSettingsDbo.getNotificationId());
			// Both strings take the description plus a hyphen as their prefix and are added
			// together, which keeps the two lists parallel.
			String communicationType = notificationDbo.getNotificationDesc() + "-"
					+ notificationSettingsDbo.getCommunicationType();
			String address = notificationDbo.getNotificationDesc() + "-" + notificationSettingsDbo.getAddress();
			communicationList.add(communicationType);
			addresses.add(address);
		}
		notificationSettingsDto.setAddresses(addresses);
		notificationSettingsDto.setCommunicationType(communicationList);

		return ResponseEntity.ok(notificationSettingsDto);
	}
}
