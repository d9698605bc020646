/*
 * Saves and returns a user's Telegram bot settings through one repository keyed by user ID. Saving
 * inserts a row when the user has none, or updates the existing one. In both cases it then calls
 * Telegram.getUpdates with the bot token and the repository. The two read endpoints return either
 * the stored bot details or only the stored latest update.
 */
package com.jallebex.gnservice.controller;

import com.jallebex.gnservice.communication.telegram.Telegram;
import com.jallebex.gnservice.path.ITelegramPath;
import com.jallebex.gnservice.persistence.dbo.TelegramDetailsDbo;
import com.jallebex.gnservice.persistence.dto.TelegramDetailsDto;
import com.jallebex.gnservice.persistence.dto.UserStringDto;
import com.jallebex.gnservice.persistence.repository.TelegramDetailsRepository;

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
@RequestMapping(ITelegramPath.ROOT)
public class TelegramController {

    private static final Logger log = LogManager.getLogger(TelegramController.class);

    @Autowired
    private TelegramDetailsRepository telegramDetailsDao;

    /**
     * Method to update and save a user's telegram settings
     */
    @RequestMapping(value = ITelegramPath.SAVE_SETTINGS, method = RequestMethod.POST)
    public ResponseEntity saveTelegramSettings(@RequestBody TelegramDetailsDto telegramDetailsDto) {
        // Any exception from the lookup, the write or getUpdates is logged and turned into a 500
        // whose body is the status itself.
        try {
            // Check if update is needed or insert
            TelegramDetailsDbo oldTelegramDetailsDbo = telegramDetailsDao.findByUserId(telegramDetailsDto.getUserId());

            // The find-then-write choice makes the user ID the only key. The update branch
            // rewrites bot ID, username and token together.
            if (oldTelegramDetailsDbo == null) {
                // Add new to database
                TelegramDetailsDbo telegramDetailsDbo = new TelegramDetailsDbo();
                telegramDetailsDbo.setUserId(telegramDetailsDto.getUserId());
                telegramDetailsDbo.setTelegramBotUsername(telegramDetailsDto.getTelegramBotUsername());
                telegramDetailsDbo.setTelegramBotId(telegramDetailsDto.getTelegramBotId());
                telegramDetailsDbo.setTelegramBotToken(telegramDetailsDto.getTelegramBotToken());
                telegramDetailsDao.save(telegramDetailsDbo);
                // Fetch the bot's updates
                Telegram.getUpdates(telegramDetailsDto.getTelegramBotToken(), telegramDetailsDao);

            } else {
                // Update instead
                telegramDetailsDao.updateByUserId(telegramDetailsDto.getUserId(), telegramDetailsDto.getTelegramBotId(), telegramDetailsDto.getTelegramBotUsername(), telegramDetailsDto.getTelegramBotToken());
                // Both branches call getUpdates only after the write, so the stored row already
                // carries the new token.
                Telegram.getUpdates(telegramDetailsDto.getTelegramBotToken(), telegramDetailsDao);
            }
        } catch (Exception ex) {
            log.error(ex);
            return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body(HttpStatus.INTERNAL_SERVER_ERROR);
        }

        // Success answers 200 with the CREATED status as the body, not a 201 status.
        return ResponseEntity.ok(HttpStatus.CREATED);
    }

    /**
     * Method to return a user's telegram details
     */
    @RequestMapping(value = ITelegramPath.GET_SETTINGS, method = RequestMethod.POST)
    public ResponseEntity<TelegramDetailsDto> getTelegramSettings(@RequestBody UserStringDto userString) {
        TelegramDetailsDto telegramDetailsDto = new TelegramDetailsDto();
        // Any exception while looking up or copying is only logged. The DTO is then returned with
        // 200, holding whatever fields were set before the failure, possibly none.
        try {
            TelegramDetailsDbo telegramDetailsDbo = telegramDetailsDao.findByUserId(userString.getUserId());
            telegramDetailsDto.setTelegramBotId(telegramDetailsDbo.getTelegramBotId());
            telegramDetailsDto.setTelegramBotToken(telegramDetailsDbo.getTelegramBotToken());
            telegramDetailsDto.setTelegramBotUsername(telegramDetailsDbo.getTelegramBotUsername());
            // The user ID is copied from the request rather than from the stored row.
            telegramDetailsDto.setUserId(userString.getUserId());
            telegramDetailsDto.setLatestUpdate(telegramDetailsDbo.getLatestUpdate());
        } catch (Exception ex) {
            log.error(ex);
        }

        return ResponseEntity.ok(telegramDetailsDto);
    }

    /**
     * Get a user's latest update (if it exists).
     */
    @RequestMapping(value = ITelegramPath.GET, method = RequestMethod.POST)
    public ResponseEntity<TelegramDetailsDto> getTelegramUpdates(@RequestBody UserStringDto userString) {
        try {
            // Unlike the other endpoints, a failure here is logged and rethrown, so the framework
            // decides the error response.
            String updates = telegramDetailsDao.getUpdatesByUserId(userString.getUserId());
            TelegramDetailsDto telegramDetailsDto = new TelegramDetailsDto();
            // Only the latest update is filled in; every other DTO field is left unset.
            telegramDetailsDto.setLatestUpdate(updates);
            return ResponseEntity.ok(telegramDetailsDto);
        } catch (Exception ex) {
            log.error(ex);
            throw ex;
        }
    }
}
