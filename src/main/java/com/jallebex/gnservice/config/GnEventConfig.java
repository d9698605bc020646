/*
 * Spring configuration that holds the notification event ids to skip and the time zone name used
 * to display event times. Each setting has a built-in default used when its property is absent.
 */
package com.jallebex.gnservice.config;

import java.util.Arrays;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

@Configuration
public class GnEventConfig
{
    /**
     * Spring turns the comma-separated list into an Integer array; a value that is not a number
     * stops startup.
     */
    @Value("${gnservice.event.ignore:0,16,17,26,43,44,45,46,47,50,51,52,53,54,55,56,57}")
    private Integer[] ignoreEventIds;

    @Value("${gnservice.timezone:Africa/Johannesburg}")
    private String timeZone;

    public Integer[] getIgnoreEventIds()
    {
        return ignoreEventIds;
    }

    public void setIgnoreEventIds(Integer[] ignoreEventIds)
    {
        this.ignoreEventIds = ignoreEventIds;
    }

    /**
     * Whether the notification id is in gnservice.event.ignore, in whatever order it is listed.
     */
    public boolean isIgnored(Integer notificationId)
    {
        // A null array means nothing is ignored; otherwise the ids are searched one by one.
        return ignoreEventIds != null && Arrays.asList(ignoreEventIds).contains(notificationId);
    }
    
    public String getTimeZone() {
		return timeZone;
	}
    
	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}
    
}
