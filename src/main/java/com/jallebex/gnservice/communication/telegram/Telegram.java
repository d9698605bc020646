/*
 * Builds Telegram bots that point at the configured API base and use fixed HTTP timeouts. It
 * formats event and IoT alarm notifications as plain text and sends each one to a chat whose id is
 * parsed from the communication address. It also registers listeners that store every batch of
 * incoming updates against the bot's token. The static apiUrl is shared state: buildBot reads it
 * when a bot is built, so setApiUrl must run before bots are built for them to use the new base.
 * The send methods catch every exception, so callers never see a failure.
 */
package com.jallebex.gnservice.communication.telegram;

import com.jallebex.gnservice.config.GnEventConfig;
import com.jallebex.gnservice.mq.EventLogMessage;
import com.jallebex.gnservice.persistence.dbo.TelegramDetailsDbo;
import com.jallebex.gnservice.persistence.dto.IotMessageDto;
import com.jallebex.gnservice.persistence.glamdbo.glam_event_log;
import com.jallebex.gnservice.persistence.glamrepository.GlamEventRepository;
import com.jallebex.gnservice.persistence.repository.TelegramDetailsRepository;
import com.jallebex.gnservice.utils.TimeUtils;
import com.pengrad.telegrambot.TelegramBot;
import com.pengrad.telegrambot.UpdatesListener;
import com.pengrad.telegrambot.request.SendMessage;
import com.pengrad.telegrambot.response.SendResponse;

import java.util.List;
import java.util.Optional;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.util.StringUtils;

public class Telegram
{
    private static final Logger log = LogManager.getLogger(Telegram.class);

    /**
     * Telegram's Bot API, with "bot" at its end; TelegramConfig sets it from telegram.api.url.
     */
    private static String apiUrl = "https://api.telegram.org/bot";

    /**
     * Only bots built after this call use the new base, because buildBot reads the field at build
     * time.
     */
    public static void setApiUrl(String url)
    {
        apiUrl = url;
    }

    /**
     * Every bot the service uses is built here, so all of them reach the configured API.
     */
    public static TelegramBot buildBot(String token)
    {
        // Each call builds a new bot with its own new OkHttpClient, so bots share no connection
        // pool.
        return new TelegramBot.Builder(token).okHttpClient(buildClient()).apiUrl(apiUrl).build();
    }

    private static OkHttpClient buildClient()
    {
        // Connecting and writing may take up to 15 seconds each and reading up to 30 before the
        // call fails.
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Fills any key box, keyholder or site value the message lacks from the stored event log
     * record, then sends one text message. Failures are logged, never thrown.
     */
    public static void sendTelegramMessage(String communicationAddress, EventLogMessage eventDto, String botToken,
            GnEventConfig eventConfig, GlamEventRepository eventRepository)
    {
        try
        {
            TelegramBot bot = buildBot(botToken);

            // The address must be a numeric chat id. Any other text throws NumberFormatException,
            // which the catch below absorbs, so nothing is sent.
            long chatId = Long.parseLong(communicationAddress);

            // The stored record is used only to fill gaps. When no record matches, the values from
            // the message are sent as they are.
            Optional<glam_event_log> glamEventLog = eventRepository.findById(eventDto.getLogId());

            String keyBoxNo = eventDto.getKeyBoxNo();
            String keyholderFullname = eventDto.getKeyholderFullName();
            // A missing point leaves the site null, so the stored record's point description can
            // take its place below.
            String siteName = eventDto.getPoint() == null ? null : eventDto.getPoint().getPointDescription();

            if (glamEventLog.isPresent())
            {
                glam_event_log evtLog = glamEventLog.get();

                // The stored value replaces the message value only when the message value is null
                // or empty.
                if (StringUtils.isEmpty(keyBoxNo) && evtLog.getGlamKey() != null)
                {
                    keyBoxNo = evtLog.getGlamKey().getKeyBoxNo();
                }

                // The placeholder "Unknown Keyholder" counts as missing, just as an empty name
                // does.
                if ((StringUtils.isEmpty(keyholderFullname) || "Unknown Keyholder"
                        .equals(keyholderFullname)) && evtLog.getGlamKeyholder() != null)
                {
                    // Written as last name after first name with a comma, e.g. first "A" and last
                    // "B" give "A, B".
                    keyholderFullname = evtLog.getGlamKeyholder().getUsrFirstname() + ", " + evtLog
                            .getGlamKeyholder().getUsrLastname();
                }

                if (StringUtils.isEmpty(siteName) && evtLog.getGlamPoint() != null)
                {
                    siteName = evtLog.getGlamPoint().getPointDesc();
                }
            }

            StringBuilder body = new StringBuilder();

            body.append("GLAM NOTIFICATION: ");
            body.append(eventDto.getEvtMessage());
            body.append("\n");

            body.append("Date: ");
            // The event time is shown in the configured zone. Java's TimeZone.getTimeZone falls
            // back to GMT for an id it does not recognise.
            body.append(TimeUtils
                    .ConvertTimeToTimeZone(eventDto.getEvtTime(), TimeZone.getTimeZone(eventConfig.getTimeZone())));
            body.append("\n");

            body.append("Key BoxNo: ");
            // Key BoxNo and Key Holder lines always appear; StringBuilder writes a null value as
            // the text "null".
            body.append(keyBoxNo);
            body.append("\n");

            // The lock and site lines are added only when they have text.
            if (!StringUtils.isEmpty(eventDto.getLockDesc()))
            {
                body.append("Lock: ");
                body.append(eventDto.getLockDesc());
                body.append("\n");
            }

            body.append("Key Holder: ");
            body.append(keyholderFullname);
            body.append("\n");

            if (!StringUtils.isEmpty(siteName))
            {
                body.append("Site: ");
                body.append(siteName);
                body.append("\n");
            }

            System.out.println("Sending Telegram message to chat "+chatId);
            // The send is a blocking call; the result is only printed, and the method returns
            // nothing either way.
            SendResponse response = bot.execute(new SendMessage(chatId, body.toString()));
            if (response != null && response.isOk())
            {
                System.out.println("Sent Telegram message successfully.");
            } 
            else 
            {
                // Prints Telegram's error code and description, or a marker when the library
                // returned no response.
                System.out.println("Failed to send Telegram message: " + (response == null ? "[null response]" : "[" + response.errorCode() + "] " + response.description()));
            }
        }
        catch (Exception ex)
        {
            log.error("Failed to send IoT Telegram message");
            log.error(ex.toString());
        }
    }

    /**
     * Sends an IoT alarm text. The lock lines replace the device id line when a lock description
     * exists, and node details are added only for type "node".
     */
    public static void sendIotTelegramMessage(String communicationAddress, IotMessageDto iotMessage, String botToken,
            String type)
    {
        try
        {
            TelegramBot bot = buildBot(botToken);

            long chatId = Long.parseLong(communicationAddress);

            StringBuilder body = new StringBuilder();

            body.append("GLAM IOT NOTIFICATION: ");
            body.append("\n");

            // A lock with a non-empty description is described by the lock; otherwise the device
            // id identifies the alarm source.
            if (iotMessage.getAlarmLock() != null && iotMessage.getAlarmLock().getLockDescription() != null
                    && !"".equals(iotMessage.getAlarmLock().getLockDescription()))
            {
                body.append("Lock Description: ");
                body.append(iotMessage.getAlarmLock().getLockDescription());
                body.append("\n");
                // The lock state is shown only inside the lock branch, and only when it is
                // non-empty.
                if (iotMessage.getAlarmLock().getLockState() != null && !"".equals(iotMessage.getAlarmLock().getLockState()))
                {
                    body.append("Lock State : ");
                    body.append(iotMessage.getAlarmLock().getLockState());
                    body.append("\n");
                }
            }
            else
            {
                body.append("Device ID : ");
                body.append(iotMessage.getAlarmLogDeviceId());
                body.append("\n");
            }

            body.append("Alarm State : ");
            body.append(iotMessage.getAlarmLogAlarmState());
            body.append("\n");

            body.append("Alarm Category : ");
            body.append(iotMessage.getAlarmLogAlarmCategory());
            body.append("\n");

            // type must not be null, and for "node" the alarm node must be set. Otherwise the
            // NullPointerException is caught below and nothing is sent.
            if (type.equals("node"))
            {
                body.append("Sensor Type : ");
                body.append(iotMessage.getAlarmNode().getNodeSensorType());
                body.append("\n");

                body.append("Node Label : ");
                body.append(iotMessage.getAlarmNode().getNodeLabel());
                body.append("\n");
            }
            SendResponse response = bot.execute(new SendMessage(chatId, body.toString()));
            if (response != null && response.isOk())
            {
                System.out.println("Sent IoT Telegram message successfully.");
            } 
            else 
            {
                System.out.println("Failed to send IoT Telegram message: " + (response == null ? "[null response]" : "[" + response.errorCode() + "] " + response.description()));
            }
        }
        catch (Exception ex)
        {
            log.error("Failed to send IoT Telegram message");
            log.error(ex.toString());
        }
    }

    /**
     * Starts long polling for one bot and saves each batch's text under its token.
     */
    public static void getUpdates(String token, TelegramDetailsRepository telegramDao)
    {
        TelegramBot bot = buildBot(token);
        bot.setUpdatesListener(updates ->
        {
            log.info(updates.toString());
            telegramDao.saveUpdate(token, updates.toString());
            // Confirming every update tells the library they are handled, so the same batch is not
            // delivered again.
            return UpdatesListener.CONFIRMED_UPDATES_ALL;
        });
    }

    /**
     * Registers the same kind of listener as getUpdates once for every stored bot record, each
     * with its own new bot instance.
     */
    public static void startListenerForExistingTelegram(TelegramDetailsRepository telegramDao)
    {
        List<TelegramDetailsDbo> telegramDetailsList = telegramDao.findAll();

        for (TelegramDetailsDbo telegramDetailsDbo : telegramDetailsList)
        {
            TelegramBot bot = buildBot(telegramDetailsDbo.getTelegramBotToken());
            bot.setUpdatesListener(updates ->
            {
                log.info(updates.toString());
                // The lambda captures its own record, so each batch is saved under the token of
                // the bot that received it.
                telegramDao.saveUpdate(telegramDetailsDbo.getTelegramBotToken(), updates.toString());
                return UpdatesListener.CONFIRMED_UPDATES_ALL;
            });
        }
    }
}
