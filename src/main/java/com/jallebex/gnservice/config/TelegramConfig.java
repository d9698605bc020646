package com.jallebex.gnservice.config;

import com.jallebex.gnservice.communication.telegram.Telegram;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

/**
 * Hands the Telegram Bot API's url (telegram.api.url, Telegram's own by default) to Telegram.
 */
@Configuration
public class TelegramConfig
{
    @Value("${telegram.api.url:https://api.telegram.org/bot}")
    public void setApiUrl(String apiUrl)
    {
        Telegram.setApiUrl(apiUrl);
    }
}
