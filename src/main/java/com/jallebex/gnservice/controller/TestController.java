/*
 * Exposes manual test endpoints. One parses three fixed timestamps and logs the difference between
 * the first two in seconds, minutes and hours. Another builds a QueueConsumer from all the
 * injected repositories and the event service and hands it a test string. The last sends a fixed
 * message to a fixed chat through a Telegram bot. Failures in the latter two are logged and
 * answered with 400.
 */
package com.jallebex.gnservice.controller;

import com.jallebex.gnservice.communication.messagequeue.QueueConsumer;
import com.jallebex.gnservice.communication.telegram.Telegram;
import com.jallebex.gnservice.path.ITestPath;
import com.jallebex.gnservice.persistence.dto.TestDto;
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
import com.pengrad.telegrambot.TelegramBot;
import com.pengrad.telegrambot.request.SendMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(ITestPath.ROOT)
public class TestController {

	private static final Logger log = LogManager.getLogger(TestController.class);
	/**
	 * Every injected field below exists only to be passed to the QueueConsumer constructor in
	 * testEmailConnection.
	 */
	@Autowired
	private GnNotificationRepository notificationDao;

	@Autowired
	private UserSubscriptionRepository userSubscriptionDao;

	@Autowired
	private KeySubscriptionRepository keySubscriptionDao;

	@Autowired
	private KeyHolderSubscriptionRepository keyHolderSubscriptionDao;

	@Autowired
	private LockSubscriptionRepository lockSubscriptionDao;

	@Autowired
	private UserSubscribedNotificationRepository userSubscribedNotificationDao;

	@Autowired
	private SubscriptionRepository subscriptionDao;

	@Autowired
	private EmailSettingsRepository emailSettingsDao;

	@Autowired
	private TelegramDetailsRepository telegramDetailsDao;

	@Autowired
	private SubscriptionOccuranceRepository repoSubscriptionOccurance;

	@Autowired
	GlamEventService glamEventService;

	@RequestMapping(value = ITestPath.HELLO, method = RequestMethod.GET)
	public ResponseEntity<String> hello() {
		String dateStart = "2019/10/24 11:20:35";
		String dateWithin = "2019/10/24 11:24:10";
		String dateOutside = "2019/10/24 11:27:11";

		// HH reads hours on a 24-hour clock. The pattern must match the strings exactly, or parse
		// throws ParseException.
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyy/MM/dd HH:mm:ss");

		Date d1 = null;
		Date d2 = null;
		Date d3 = null;

		try {
			d1 = format.parse(dateStart);
			d2 = format.parse(dateWithin);
			d3 = format.parse(dateOutside);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// in milliseconds
		long diff = d2.getTime() - d1.getTime();

		// Integer division truncates each unit. The first two strings are 215000 ms apart, giving
		// 215 seconds, 3 minutes and 0 hours.
		long diffSeconds = diff / 1000;
		long diffMinutes = diff / (60 * 1000);
		long diffHours = diff / (60 * 60 * 1000);

		log.info("Time in seconds: " + diffSeconds + " seconds.");
		log.info("Time in minutes: " + diffMinutes + " minutes.");
		log.info("Time in hours: " + diffHours + " hours.");

		// The computed values only reach the log; the response body is always the same fixed text.
		return ResponseEntity.ok("Hello");
	}

	/**
	 * Method to test email connection
	 */
	@RequestMapping(value = ITestPath.TESTMESSAGE, method = RequestMethod.POST)
	public ResponseEntity testEmailConnection(@RequestBody TestDto testDto) {
		try {
			// A fresh consumer is built per request, and the arguments must follow the
			// constructor's parameter order.
			QueueConsumer queueConsumer = new QueueConsumer(notificationDao, userSubscriptionDao, subscriptionDao,
					keySubscriptionDao, keyHolderSubscriptionDao, lockSubscriptionDao, userSubscribedNotificationDao,
					emailSettingsDao, telegramDetailsDao, repoSubscriptionOccurance, glamEventService);
			// Any exception from construction or handling maps to 400; success answers with a bare
			// 201.
			queueConsumer.handleTestDelivery(testDto.getTestString());
		} catch (Exception ex) {
			log.error(ex.toString());
			return new ResponseEntity(HttpStatus.BAD_REQUEST);
		}
		return new ResponseEntity(HttpStatus.CREATED);
	}

	/**
	 * Method to test telegram messaging
	 */
	@RequestMapping(value = ITestPath.TELEGRAM, method = RequestMethod.GET)
	public ResponseEntity testTelegram() {
		try {
			TelegramBot bot = Telegram.buildBot("YOUR_TELEGRAM_BOT_TOKEN");
			long chatId = -380471572;
			// The message goes out through the bot's execute call. Any exception from building the
			// bot or sending is logged and answered with a 400 whose body is the status.
			bot.execute(new SendMessage(chatId, "Test Message."));
		} catch (Exception ex){
			log.error(ex.toString());
			return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(HttpStatus.BAD_REQUEST);
		}
		// Success answers 200 with CREATED as the body, unlike the bare 201 of
		// testEmailConnection.
		return ResponseEntity.ok(HttpStatus.CREATED);
	}
}
