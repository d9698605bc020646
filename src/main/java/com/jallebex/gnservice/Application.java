/*
 * Starts the Spring context, then brings up the notification service's background work in a fixed
 * order. First each notification type from the source table is either dropped from the local
 * table, if the config ignores it, or copied into it and given its own queue-consumer thread. Then
 * one IoT consumer thread starts, then each action-log escalation gets a private scheduler that
 * re-runs the log check at its own interval, and last the telegram listeners start. The class also
 * supplies the JMS listener factory and a Jackson converter that sends messages as JSON text.
 */
package com.jallebex.gnservice;

import com.jallebex.gnservice.actionlogs.ActionLogs;
import com.jallebex.gnservice.communication.messagequeue.IotConsumer;
import com.jallebex.gnservice.communication.messagequeue.QueueConsumer;
import com.jallebex.gnservice.communication.telegram.Telegram;
import com.jallebex.gnservice.config.GnEventConfig;
import com.jallebex.gnservice.core.utils.ConfigAttributes;
import com.jallebex.gnservice.persistence.dbo.ActionLogEscalationDbo;
import com.jallebex.gnservice.persistence.dbo.GnNotificationDbo;
import com.jallebex.gnservice.persistence.glamdbo.glam_notification;
import com.jallebex.gnservice.persistence.glamdto.NotificationDto;
import com.jallebex.gnservice.persistence.glamrepository.ActionLogRepository;
import com.jallebex.gnservice.persistence.glamrepository.GlamUserRepository;
import com.jallebex.gnservice.persistence.glamrepository.NotificationRepository;
import com.jallebex.gnservice.persistence.repository.ActionLogDetailsRepository;
import com.jallebex.gnservice.persistence.repository.ActionLogEscalationRepository;
import com.jallebex.gnservice.persistence.repository.ActionLogUsersRepository;
import com.jallebex.gnservice.persistence.repository.EmailSettingsRepository;
import com.jallebex.gnservice.persistence.repository.GnNotificationRepository;
import com.jallebex.gnservice.persistence.repository.IoTSubscriptionRepository;
import com.jallebex.gnservice.persistence.repository.KeyHolderSubscriptionRepository;
import com.jallebex.gnservice.persistence.repository.KeySubscriptionRepository;
import com.jallebex.gnservice.persistence.repository.LockSubscriptionRepository;
import com.jallebex.gnservice.persistence.repository.NodeSubscriptionRepository;
import com.jallebex.gnservice.persistence.repository.SubscriptionOccuranceRepository;
import com.jallebex.gnservice.persistence.repository.SubscriptionRepository;
import com.jallebex.gnservice.persistence.repository.TelegramDetailsRepository;
import com.jallebex.gnservice.persistence.repository.UserSubscribedNotificationRepository;
import com.jallebex.gnservice.persistence.repository.UserSubscriptionRepository;
import com.jallebex.gnservice.service.EmailLogService;
import com.jallebex.gnservice.service.GlamEventService;
import com.jallebex.gnservice.service.GlamIotService;

import java.util.List;
import java.util.Properties;

import javax.jms.ConnectionFactory;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hibernate.HibernateException;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jms.DefaultJmsListenerContainerFactoryConfigurer;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.jms.config.DefaultJmsListenerContainerFactory;
import org.springframework.jms.config.JmsListenerContainerFactory;
import org.springframework.jms.support.converter.MappingJackson2MessageConverter;
import org.springframework.jms.support.converter.MessageConverter;
import org.springframework.jms.support.converter.MessageType;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;

@SpringBootApplication
public class Application{
	
    /**
     * Carries one escalation record plus every repository and service that ActionLogs.checkLogs
     * needs, so a scheduler thread can run the check without touching the Spring context.
     */
    private static class RunnableTask implements Runnable
    {
        /**
         * Used only in the log line written at the start of each run, as a label for the interval.
         */
        private String message;
        /**
         * The scheduler that runs this task is passed on to checkLogs along with the record, so
         * the check gets the scheduler that runs it.
         */
        private ThreadPoolTaskScheduler threadPoolTaskScheduler;
        private ActionLogEscalationDbo newActionLog;
        private ActionLogRepository actionLogDao;
        private ActionLogEscalationRepository actionLogEscalationDao;
        private ActionLogUsersRepository actionLogUsersDao;
        private EmailSettingsRepository emailSettingsDao;
        private ActionLogDetailsRepository actionLogDetailsDao;
        private GlamUserRepository userRepository;
        private GnEventConfig eventConfig;
        private EmailLogService emailLogService;
 
        public RunnableTask(String message, ThreadPoolTaskScheduler threadPoolTaskScheduler, ActionLogEscalationDbo newActionLog, ActionLogRepository actionLogDao, ActionLogEscalationRepository actionLogEscalationDao, ActionLogUsersRepository actionLogUsersDao, EmailSettingsRepository emailSettingsDao, ActionLogDetailsRepository actionLogDetailsDao, GlamUserRepository userRepository, GnEventConfig eventConfig, EmailLogService emailLogService) {
            this.message = message;
            this.threadPoolTaskScheduler = threadPoolTaskScheduler;
            this.newActionLog = newActionLog;
            this.actionLogDao = actionLogDao;
            this.actionLogEscalationDao = actionLogEscalationDao;
            this.actionLogUsersDao = actionLogUsersDao;
            this.emailSettingsDao = emailSettingsDao;
            this.actionLogDetailsDao = actionLogDetailsDao;
            this.userRepository = userRepository;
            this.eventConfig = eventConfig;
            this.emailLogService = emailLogService;
        }
 
        /**
         * Runs once per scheduled firing and returns only when checkLogs returns. A fixed-delay
         * schedule does not start the next firing until this one ends.
         */
        public void run() {
        	// The thread name starts with the escalation id, set as the scheduler's prefix in
        	// main, so this line shows which escalation fired.
        	log.info("Runnable Task with "+message+" on thread "+Thread.currentThread().getName());
        	ActionLogs.checkLogs(this.actionLogDao, this.actionLogEscalationDao, this.actionLogUsersDao, this.newActionLog, this.threadPoolTaskScheduler, this.emailSettingsDao, this.actionLogDetailsDao, this.userRepository, eventConfig, emailLogService);
 
        }
    }
    /**
     * Public and static so the nested task and the static main share the same logger.
     */
    public static final Logger log = LogManager.getLogger(Application.class);
    
    /**
     * Builds a sender on each call, so settings changed here apply only to senders built
     * afterwards.
     */
    public JavaMailSender getJavaMailSender() {
        JavaMailSenderImpl mailSender = new JavaMailSenderImpl();
        mailSender.setHost("mail.company.example");
        // Port 465 is used with mail.smtp.ssl.enable below, so the session starts with SSL rather
        // than upgrading a plain connection.
        mailSender.setPort(465);
         
        mailSender.setUsername("notifier@company.example");
        mailSender.setPassword("<MAIL_PASSWORD>");
         
        Properties props = mailSender.getJavaMailProperties();
        props.put("mail.transport.protocol", "smtp");
        
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.ssl.enable", "true");
		// Makes JavaMail print the SMTP conversation to standard output for every send from this
		// sender.
		props.put("mail.debug", "true");
		
		
         
        return mailSender;
    }
    
    
	/**
	 * The bean is named after the method, so listeners can ask for it by the name myFactory.
	 */
	@Bean
	public JmsListenerContainerFactory<?> myFactory(ConnectionFactory connectionFactory,
			DefaultJmsListenerContainerFactoryConfigurer configurer) {
		DefaultJmsListenerContainerFactory factory = new DefaultJmsListenerContainerFactory();
		// This provides all boot's default to this factory, including the message
		// converter
		configurer.configure(factory, connectionFactory);
		// You could still override some of Boot's default if necessary.
		return factory;
	}

	@Bean // Serialize message content to json using TextMessage
	public MessageConverter jacksonJmsMessageConverter() {
		MappingJackson2MessageConverter converter = new MappingJackson2MessageConverter();
		converter.setTargetType(MessageType.TEXT);
		// The converter writes the sending class's type id into a message property of this name
		// and reads it back on receive to choose the class to build. Both sides must use the same
		// name.
		converter.setTypeIdPropertyName("_type");
		return converter;
	}

	public static void main(String[] args) {
		log.info("Starting glam notification service info");
    	
    	//Starting Spring Boot
        SpringApplicationBuilder builder = new SpringApplicationBuilder(Application.class);
        // Runs the whole Spring startup on this thread. Every getBean call below needs the context
        // that this returns.
        ConfigurableApplicationContext context = builder.run(args);
        ConfigAttributes configAttributes = (ConfigAttributes) context.getBean("config");
        NotificationRepository notificationDao = context.getBean(NotificationRepository.class);
        UserSubscriptionRepository userSubscriptionDao = context.getBean(UserSubscriptionRepository.class);
        GnNotificationRepository gnNotificationDao = context.getBean(GnNotificationRepository.class);
        SubscriptionRepository subscriptionDao = context.getBean(SubscriptionRepository.class);
        KeySubscriptionRepository keySubscriptionDao = context.getBean(KeySubscriptionRepository.class);
		KeyHolderSubscriptionRepository keyHolderSubscriptionDao = context.getBean(KeyHolderSubscriptionRepository.class);
		UserSubscribedNotificationRepository userSubscribedNotificationDao = context.getBean(UserSubscribedNotificationRepository.class);
        LockSubscriptionRepository lockSubscriptionDao = context.getBean(LockSubscriptionRepository.class);
		EmailSettingsRepository emailSettingsDao = context.getBean(EmailSettingsRepository.class);
		TelegramDetailsRepository telegramDetailsDao = context.getBean(TelegramDetailsRepository.class);
		ActionLogRepository actionLogDao = context.getBean(ActionLogRepository.class);
		ActionLogEscalationRepository actionLogEscalationDao = context.getBean(ActionLogEscalationRepository.class);
		ActionLogUsersRepository actionLogUsersDao = context.getBean(ActionLogUsersRepository.class);
        ActionLogDetailsRepository actionLogDetailsDao = context.getBean(ActionLogDetailsRepository.class);
		SubscriptionOccuranceRepository repoSubscriptionOccurance = context.getBean(SubscriptionOccuranceRepository.class);
		IoTSubscriptionRepository iotSubscriptionDao = context.getBean(IoTSubscriptionRepository.class);
		NodeSubscriptionRepository nodeSubscriptionDao = context.getBean(NodeSubscriptionRepository.class);
		GlamEventService glamEventService = context.getBean(GlamEventService.class);
		GlamUserRepository userRepository = context.getBean(GlamUserRepository.class);
		GlamIotService glamIotService = context.getBean(GlamIotService.class);
		GnEventConfig eventConfig = context.getBean(GnEventConfig.class);
		EmailLogService emailLogService = context.getBean(EmailLogService.class);
		
		// Each notification type in the source table is handled in one pass, one at a time, before
		// any IoT or escalation work starts.
		List<glam_notification> notificationList = notificationDao.findAll();

		for (glam_notification  notificationDbo : notificationList) {
			// An ignored type gets no consumer, and any row for it in the local table is deleted.
			// The local table then keeps only the types the service listens for.
			if (eventConfig.isIgnored(notificationDbo.getNotificationId())) {
				if (log.isInfoEnabled()) {
					log.info("Ignoring " + notificationDbo.getNotificationDesc() + " (" + notificationDbo.getNotificationId() + ")");
				}
				gnNotificationDao.deleteByNotificationId(notificationDbo.getNotificationId());
			} else {
				NotificationDto notificationDto = new NotificationDto();
				notificationDto.setNotificationId(notificationDbo.getNotificationId());
				notificationDto.setNotificationDesc(notificationDbo.getNotificationDesc());
				// The local row is written before the consumer thread starts. A save failure that
				// is not a Hibernate or integrity error is thrown out of main and stops the rest
				// of startup.
				addNotificationToLocalTable(notificationDbo, gnNotificationDao);
				try {
					// Each type gets its own consumer object and its own thread, so ten active
					// types means ten consumer threads. A failure in one only logs an error, and
					// the loop goes on to the next type.
					QueueConsumer consumer = new QueueConsumer("glam", notificationDto,
							gnNotificationDao, userSubscriptionDao, subscriptionDao, keySubscriptionDao,
							keyHolderSubscriptionDao, lockSubscriptionDao, userSubscribedNotificationDao,
							emailSettingsDao, telegramDetailsDao, repoSubscriptionOccurance, 
							glamEventService);
					Thread consumerThread = new Thread(consumer);
					consumerThread.start();
				} catch (Exception ex) {
					log.error("Failed to subscribe to notifications : " + ex.toString());
				}
				// Runs even when the consumer failed to start, so a logged DTO does not prove that
				// a consumer is running.
				log.info(notificationDto.toString());
			}
		}
		
   		// A single IoT consumer is started for the whole service, after all notification
   		// consumers. An exception while building or starting it is logged, and startup continues.
   		try {
			IotConsumer iotConsumer = new IotConsumer(glamIotService);
			Thread iotConsumerThread = new Thread(iotConsumer);
			iotConsumerThread.start();
		} catch (Exception ex) {
			log.error("Test for receiving messages: " + ex.toString());
			ex.printStackTrace();
		}
		
		
		// Escalations are read once at startup, so an escalation added later gets no schedule
		// until the service restarts.
		List<ActionLogEscalationDbo> actionLogEscalationList = actionLogEscalationDao.findAll();
        for (ActionLogEscalationDbo actionLogEscalationDbo : actionLogEscalationList) {
	        // Each escalation gets its own pool of 5 threads, so 4 escalations create 4 schedulers
	        // and up to 20 threads.
	        ThreadPoolTaskScheduler threadPoolTaskScheduler = new ThreadPoolTaskScheduler();
	        threadPoolTaskScheduler.setPoolSize(5);
	        threadPoolTaskScheduler.setThreadNamePrefix(actionLogEscalationDbo.getActionLogEscalationId().toString());
	        threadPoolTaskScheduler.initialize();
	        // The first run starts at once. Each later run starts the delay after the previous one
	        // ends. For example, an actionClearTime of 15 gives 15 × 60000 = 900000 ms. The
	        // product is int arithmetic, so it is exact only for times up to 35791 minutes.
	        threadPoolTaskScheduler.scheduleWithFixedDelay(
	            new RunnableTask("Fixed delay of "+actionLogEscalationDbo.getActionClearTime()+" minutes", threadPoolTaskScheduler, actionLogEscalationDbo, actionLogDao, actionLogEscalationDao, actionLogUsersDao, emailSettingsDao, actionLogDetailsDao, userRepository, eventConfig, emailLogService),
	            actionLogEscalationDbo.getActionClearTime().intValue() * (60 * 1000));
        }
        
    	//Start threads to manage each existing telegram
		Telegram.startListenerForExistingTelegram(telegramDetailsDao);
	}
	
	/**
	 * Copies the id, description, colour and severity of one source notification into a new local
	 * entity and saves it.
	 */
	private static void addNotificationToLocalTable(glam_notification notificationDbo, GnNotificationRepository gnNotificationDao) {
		GnNotificationDbo gnNotificationDbo = new GnNotificationDbo();
		gnNotificationDbo.setNotificationId(notificationDbo.getNotificationId());
		gnNotificationDbo.setNotificationDesc(notificationDbo.getNotificationDesc());
		// Any exception from reading or setting the colour is swallowed, and the row is saved
		// without a colour. The severity step below works the same way.
		try {
			gnNotificationDbo.setNotificationColour(notificationDbo.getNotificationColour());
		} catch(Exception e) {
			
		}
		try {
			gnNotificationDbo.setSeverityId(notificationDbo.getSeverityId());
		} catch (Exception e) {
			
		}
		
		// A constraint violation on save is dropped silently. A HibernateException is logged and
		// the row is skipped. Any other runtime exception goes up to main.
		try {
			gnNotificationDao.save(gnNotificationDbo);
		} catch(DataIntegrityViolationException dex) {
			//Ignore
		} catch(HibernateException ex) {
			log.error("Could not add notification to local table. " + ex.getMessage());
		}
		
	}
	
}
