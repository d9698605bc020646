/*
 * Gathers the key box number, keyholder name and site name for an event. Each value comes from the
 * incoming EventLogMessage, and any blank one is filled from the stored event log found by the
 * message's log id. create is the only way to build one and runs parse at once, so the getters
 * return resolved values that don't change later.
 */
package com.jallebex.gnservice.communication.notifications;

import com.jallebex.gnservice.mq.EventLogMessage;
import com.jallebex.gnservice.persistence.glamdbo.glam_event_log;
import com.jallebex.gnservice.persistence.glamrepository.GlamEventRepository;

import java.util.Optional;

import org.springframework.util.StringUtils;

public class EventInformation {
    private final GlamEventRepository eventRepository;
    private String keyBoxNo;
    private String keyholderFullname;
    private String siteName;

    private EventInformation(GlamEventRepository eventRepository) {
        this.eventRepository = eventRepository;
    }

    public static EventInformation create(GlamEventRepository eventRepository,
                                          EventLogMessage eventDto) {
        EventInformation eventInformation = new EventInformation(eventRepository);
        eventInformation.parse(eventDto);
        return eventInformation;
    }

    private void parse(EventLogMessage eventDto) {

        // The stored log is looked up even when the message already has every value. When no row
        // matches, the message values are used as they stand, blanks included.
        final Optional<glam_event_log> glamEventLog = eventRepository.findById(eventDto.getLogId());

        this.keyBoxNo = eventDto.getKeyBoxNo();
        this.keyholderFullname = eventDto.getKeyholderFullName();
        // A message without a point gives a null site name, which the stored log may then fill.
        this.siteName = eventDto.getPoint() == null ? null : eventDto.getPoint().getPointDescription();

        // Fill in missing values from the stored event log
        if (glamEventLog.isPresent()) {
            final glam_event_log evtLog = glamEventLog.get();

            if (StringUtils.isEmpty(this.keyBoxNo) && evtLog.getGlamKey() != null) {
                this.keyBoxNo = evtLog.getGlamKey().getKeyBoxNo();
            }

            // The placeholder "Unknown Keyholder" counts as missing, so a stored keyholder
            // replaces it with "<first name>, <last name>". If the log has no keyholder, the
            // placeholder is kept.
            if ((StringUtils.isEmpty(this.keyholderFullname) || "Unknown Keyholder".equals(this.keyholderFullname)) && evtLog.getGlamKeyholder() != null) {
                this.keyholderFullname = evtLog.getGlamKeyholder().getUsrFirstname() +
                        ", " + evtLog.getGlamKeyholder().getUsrLastname();
            }

            if (StringUtils.isEmpty(this.siteName) && evtLog.getGlamPoint() != null) {
                this.siteName = evtLog.getGlamPoint().getPointDesc();
            }
        }
    }

    public String getSiteName() {
        return siteName;
    }

    public String getKeyBoxNo() {
        return keyBoxNo;
    }

    public String getKeyholderFullname() {
        return keyholderFullname;
    }

    /**
     * True only when a site name was found that is neither null nor empty.
     */
    public boolean hasSiteInformation() {
        return !StringUtils.isEmpty(this.siteName);
    }
}
