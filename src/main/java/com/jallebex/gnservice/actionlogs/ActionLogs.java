/*
 * Mirrors the action log rows of one escalation rule's type into per-rule details records, raises
 * each record's escalation level one step per pass until it reaches the rule's level, and emails
 * the qualifying entries to the rule's users. checkLogs is the entry point: it appends one
 * buildEmail block per qualifying entry to a shared StringBuilder, then sends a single message for
 * the whole pass. Details records that matched no action log of the rule's type during the scan
 * are deleted at the end. When the rule is flagged for deletion, its details, its users and the
 * rule itself are removed instead, and the scheduler passed in is destroyed.
 */
package com.jallebex.gnservice.actionlogs;

import com.jallebex.gnservice.communication.notifications.Email;
import com.jallebex.gnservice.config.GnEventConfig;
import com.jallebex.gnservice.persistence.dbo.ActionLogDetailsDbo;
import com.jallebex.gnservice.persistence.dbo.ActionLogEscalationDbo;
import com.jallebex.gnservice.persistence.dbo.ActionLogUsersDbo;
import com.jallebex.gnservice.persistence.dbo.EmailSettingsDbo;
import com.jallebex.gnservice.persistence.glamdbo.glam_actionable;
import com.jallebex.gnservice.persistence.glamdbo.glam_user;
import com.jallebex.gnservice.persistence.glamrepository.ActionLogRepository;
import com.jallebex.gnservice.persistence.glamrepository.GlamUserRepository;
import com.jallebex.gnservice.persistence.repository.ActionLogDetailsRepository;
import com.jallebex.gnservice.persistence.repository.ActionLogEscalationRepository;
import com.jallebex.gnservice.persistence.repository.ActionLogUsersRepository;
import com.jallebex.gnservice.persistence.repository.EmailSettingsRepository;
import com.jallebex.gnservice.service.EmailLogService;
import com.jallebex.gnservice.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.mail.MailException;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;
import org.springframework.util.StringUtils;

public class ActionLogs {
    private static final Logger log = LogManager.getLogger(ActionLogs.class);

    String[] escalationArray = {"Information", "Warning", "Minor", "Major", "Critical"};

    /**
     * Renders one action log entry as a plain-text block. The block starts with the logged time in
     * the configured zone. It then adds keyholder, key, lock, transaction and stakeholder lines,
     * each only when that related object is non-null, and ends with blank lines that separate it
     * from the next block.
     */
    private static String buildEmail(ActionLogDetailsDbo actionLogDetailsDbo,
                                     glam_actionable actionLog, GnEventConfig eventConfig) {
        Date date = new Date(actionLogDetailsDbo.getTimeActionLogged().intValue() * 1000L);
        StringBuilder sb = new StringBuilder();
        sb.append("Action log entry");
        sb.append("\n");

        sb.append("Added on date: ");

        // The date from glam needs to be translated into the timezone from
        // config file
        sb.append(TimeUtils.ConvertTimeToTimeZone(actionLogDetailsDbo.getTimeActionLogged().intValue(),
                TimeZone.getTimeZone(eventConfig.getTimeZone())));
        sb.append("\n");

        if (actionLog.getKeyholder() != null) {
            sb.append("Keyholder: ");
            // The keyholder is written as "Lastname, Firstname".
            sb.append(actionLog.getKeyholder().getUsrLastname());
            sb.append(", ");
            sb.append(actionLog.getKeyholder().getUsrFirstname());
            sb.append("\n");
        }

        if (actionLog.getKey() != null) {
            sb.append("Key: ");
            sb.append(actionLog.getKey().getKeyBoxNo());
            sb.append("\n");
        }

        if (actionLog.getLock() != null) {
            sb.append("Lock: ");
            // Uses the access point RF id when the lock description is null or empty.
            sb.append(StringUtils.isEmpty(actionLog.getLock().getLockDescription())
                    ? actionLog.getLock().getAccessPointRfId() :
                    actionLog.getLock().getLockDescription());
            sb.append("\n");
        }

        if (actionLog.getTransaction() != null) {
            sb.append("Transaction: ");
            sb.append(actionLog.getTransaction().getTransactionId());
            sb.append("\n");
        }

        if (actionLog.getStakeholder() != null) {
            sb.append("Stakeholder: ");
            sb.append(actionLog.getStakeholder().getShName());
            sb.append("\n");
        }

        sb.append("\n");
        sb.append("\n");

        return sb.toString();
    }

    /**
     * Does the transaction handling and emailing of action logs
     */

    public static void checkLogs(ActionLogRepository actionLogDao,
                                 ActionLogEscalationRepository actionLogEscalationDao,
                                 ActionLogUsersRepository actionLogUsersDao,
                                 ActionLogEscalationDbo actionLogDbo,
                                 ThreadPoolTaskScheduler threadPoolTaskScheduler,
                                 EmailSettingsRepository emailSettingsDao,
                                 ActionLogDetailsRepository actionLogDetailsDao,
                                 GlamUserRepository userRepository,
                                 GnEventConfig eventConfig,
                                 EmailLogService emailLogService) {

        // Every action log row is loaded, and the type filter is applied in the loop below. The
        // actionLogDbo argument only supplies the id, so the rule is re-read and its flags and
        // timeout come from the stored row.
        List<glam_actionable> actionLogList = actionLogDao.findAll();
        ActionLogEscalationDbo actionLogEscalationDbo = actionLogEscalationDao.findByTableId(
                actionLogDbo.getActionLogEscalationId());

        List<ActionLogUsersDbo> actionLogUsersList = actionLogUsersDao.findUsersByActionId(
                actionLogEscalationDbo.getActionLogEscalationId());

        // Matching entries are removed from this list during the scan, so what is left at the end
        // are details with no current action log of this type.
        List<ActionLogDetailsDbo> actionLogDetailsList = actionLogDetailsDao.findByEscalationId(
                actionLogEscalationDbo.getActionLogEscalationId());
        // Details and user rows are deleted before the escalation row. Destroying the
        // ThreadPoolTaskScheduler shuts it down, so no further runs execute on it.
        if (actionLogEscalationDbo.getDeleteCol()) {

            for (ActionLogDetailsDbo details : actionLogDetailsList) {
                actionLogDetailsDao.delete(details);
            }
            for (ActionLogUsersDbo user : actionLogUsersList) {
                actionLogUsersDao.delete(user);
            }
            actionLogEscalationDao.delete(actionLogEscalationDbo);
            threadPoolTaskScheduler.destroy();

        } else {
            // A user with no stored email takes the address of the glam user with the same id.
            // That user list is later handed to the mail call; if no glam user is found, the email
            // stays empty.
            for (ActionLogUsersDbo user : actionLogUsersList) {
                if (StringUtils.isEmpty(user.getEmail())) {
                    Optional<glam_user> glamUser = userRepository.findById(user.getUserId());
                    glamUser.ifPresent(u -> user.setEmail(u.getUsrEmail()));
                }
            }

            // Text string that will hold all text to be added to emails
            StringBuilder emailContent = new StringBuilder();

            // iterate over all actionlogs in glam db looking for:
            // deleted/modified records in db
            // emails to send out based on escalation/type

            for (glam_actionable actionLog : actionLogList) {
                if (actionLogEscalationDbo.getActionTypeId().equals(actionLog.getAction_type())) {
                    String actionId = actionLog.getActionId();
                    ActionLogDetailsDbo actionLogDetailsDbo
                            = actionLogDetailsDao.findByActionId(actionId);
                    // if action log is not there in actionLogDetails then we should add it
                    if (actionLogDetailsDbo == null) {
                        // New details start at escalation level 1 with no sent time, so the resend
                        // checks below do not hold them back on their first pass.
                        ActionLogDetailsDbo newActionLogDetailsDbo = new ActionLogDetailsDbo();
                        newActionLogDetailsDbo.setAccessObjectId(actionLog.getAccessObjectId());
                        newActionLogDetailsDbo.setAccessPointId(actionLog.getAccessPointId());
                        newActionLogDetailsDbo.setActionId(actionLog.getActionId());
                        newActionLogDetailsDbo.setActionLogEscalationId(
                                actionLogEscalationDbo.getActionLogEscalationId());
                        newActionLogDetailsDbo.setActionState(actionLog.getActionState());
                        newActionLogDetailsDbo.setActionTypeId(actionLog.getAction_type());
                        newActionLogDetailsDbo.setCurrentEscalationLevel(1);
                        newActionLogDetailsDbo.setStakeholderId(actionLog.getStakeholderId());
                        newActionLogDetailsDbo.setTimeActionLogged(actionLog.getTimeActionLogged());
                        newActionLogDetailsDbo.setTransactionId(actionLog.getTransactionId());
                        newActionLogDetailsDbo.setUsrId(actionLog.getUsrId());
                        newActionLogDetailsDbo.setEmailSent(null);

                        // The saved instance is kept so that its id is available for updateTime
                        // and updateEscalationLevel below.
                        actionLogDetailsDbo = actionLogDetailsDao.save(newActionLogDetailsDbo);
                    }
                    // remove actionLog from list if in it
                    List<ActionLogDetailsDbo> tempActionLogDetailsList = new ArrayList<>();
                    // The loop walks a copy, because removing from the list being iterated would
                    // throw ConcurrentModificationException.
                    tempActionLogDetailsList.addAll(actionLogDetailsList);
                    for (ActionLogDetailsDbo tempDetail : tempActionLogDetailsList) {

                        // Removal happens before the clearable, age and resend filters, so the
                        // detail of any current matching log survives the stale cleanup even when
                        // it is skipped below.
                        if (tempDetail.getActionId().equals(actionId)) {
                            actionLogDetailsList.remove(tempDetail);
                        }
                    }
                    // ignore clearable action logs
                    if (actionLog.getClearable() != 0) {
                        if (log.isDebugEnabled()) {
                            log.debug("Action log " + actionLog.getActionId()
                                    + " clearable...skipping over it");
                        }
                        // Skipping leaves the detail record, including one just created, in place.
                        continue;
                    }
                    // Ignore entries that were created before the escalation
                    // was created
                    Date actionLogged = new Date(actionLog.getTimeActionLogged().intValue() * 1000L);
                    // Logged times are epoch seconds, scaled to milliseconds. An entry logged
                    // exactly at createdOn is also skipped, because after is strict.
                    if (!actionLogged.after(actionLogEscalationDbo.getCreatedOn())) {
                        if (log.isDebugEnabled()) {
                            log.debug("Action log " + actionLog.getActionId()
                                    + " created before someone was interested in it");
                        }
                        continue;
                    }

                    // The timeout is in minutes; null or 0 allows only one email per entry.
                    Integer resendEmailMinutes = actionLogEscalationDbo.getEmailResendTimeout();

                    // For example, with a sent time set and a timeout of 0, the entry is skipped
                    // on every later pass.
                    if ((actionLogDetailsDbo.getEmailSent() != null)
                            && (resendEmailMinutes == null || resendEmailMinutes == 0)) {
                        if (log.isInfoEnabled()) {
                            log.info("Email re-send disabled for " + actionLogDetailsDbo.getActionId()
                                    + " action log");
                        }
                        continue;
                    }

                    Date dateNow = new Date(System.currentTimeMillis());

                    boolean checkForNotification = true;

                    if (actionLogDetailsDbo.getEmailSent() != null) {
                        // Example: sent at 10:00, now 10:25, timeout 30 gives diffMinutes 25,
                        // which is under 30, so there is no notification. Integer division
                        // truncates, so 29m59s counts as 29. resendEmailMinutes is non-null here,
                        // because a null timeout with a sent time continued above.
                        long diff = dateNow.getTime() - actionLogDetailsDbo.getEmailSent().getTime();

                        long diffMinutes = diff / (60 * 1000);

                        if (diffMinutes < resendEmailMinutes) {
                            checkForNotification = false;

                        }
                    }
                    if (checkForNotification) {
                        // Has existing escalation level met the level required
                        if (actionLogEscalationDbo.getEscalationLevel() <= actionLogDetailsDbo
                                .getCurrentEscalationLevel()) {
                            // The sent time is stamped when the entry is added to the content,
                            // before the message goes out.
                            emailContent.append(buildEmail(actionLogDetailsDbo, actionLog, eventConfig));
                            actionLogDetailsDao.updateTime(actionLogDetailsDbo.getActionLogDetailsId(), dateNow);

                            // Else we need to increase the existing escalation
                            // level for the entry
                        } else {

                            // Raises the level one step per pass and caps it at 5; any other value
                            // is left unchanged. Example with rule level 3: a new entry at 1
                            // becomes 2 with no email on its first pass, then 3 with an email on
                            // its second pass.
                            switch (actionLogDetailsDbo.getCurrentEscalationLevel()) {
                                case 0:
                                    actionLogDetailsDbo.setCurrentEscalationLevel(1);
                                    break;
                                case 1:
                                    actionLogDetailsDbo.setCurrentEscalationLevel(2);
                                    break;
                                case 2:
                                    actionLogDetailsDbo.setCurrentEscalationLevel(3);
                                    break;
                                case 3:
                                    actionLogDetailsDbo.setCurrentEscalationLevel(4);
                                    break;
                                case 4:
                                    actionLogDetailsDbo.setCurrentEscalationLevel(5);
                                    break;
                                case 5:
                                    actionLogDetailsDbo.setCurrentEscalationLevel(5);
                                    break;
                                default:
                                    break;
                            }

                            // Persists the new level by details id, so the next pass starts from
                            // it.
                            actionLogDetailsDao.updateEscalationLevel(
                                    actionLogDetailsDbo.getActionLogDetailsId(),
                                    actionLogDetailsDbo.getCurrentEscalationLevel());

                            // Do we meet escalation level after increasing
                            // existing level?
                            if (actionLogDetailsDbo.getCurrentEscalationLevel() >= actionLogEscalationDbo
                                    .getEscalationLevel()) {
                                // Because the check follows the raise, a level-2 rule emails a new
                                // entry on its first pass.
                                emailContent.append(buildEmail(actionLogDetailsDbo, actionLog, eventConfig));
                                actionLogDetailsDao.updateTime(actionLogDetailsDbo.getActionLogDetailsId(), dateNow);
                            }
                        }
                    }
                }
            }
            // If we've built up entries to email then call email to send them
            // for a user
            if (emailContent.length() > 0) {
                Date dateNow = new Date(System.currentTimeMillis());

                boolean sendEmail = true;

                if (sendEmail) {
                    // The header names the action type id, followed by all collected entry blocks.
                    String newEmailContent = "Alert for: " + actionLogEscalationDbo.getActionTypeId()
                            + ", entries have not been cleared.\n\n\n" + emailContent.toString();

                    // Uses the system-wide settings; their id keys the email log records for
                    // success and failure.
                    EmailSettingsDbo emailSettingsDbo = emailSettingsDao.findSystemEmailSettings();
                    int emailSettingsId = emailSettingsDbo.getUserEmailSettingsId();
                    try {
                        // Sends one message carrying every collected entry to the rule's user
                        // list.
                        Email.sendActionLogEmail(emailSettingsDbo, actionLogEscalationDbo,
                                actionLogUsersList, newEmailContent);
                        emailLogService.succeeded(emailSettingsId, "OK",
                                "Action log alert for " + actionLogEscalationDbo.getActionTypeId());
                    } catch (MailException ex) {
                        // Only MailException is caught here. Any other exception propagates and
                        // skips the escalation timestamp and the stale cleanup below.
                        log.error("Action log email failed: " + ex.getMessage());
                        emailLogService.failed(emailSettingsId, ex.getClass().getSimpleName(),
                                ex.getMostSpecificCause().getMessage());
                    }
                    // The rule's time is updated after the send attempt, whether it succeeded or
                    // failed.
                    actionLogEscalationDao.updateTime(actionLogEscalationDbo.getActionLogEscalationId(), dateNow);

                } else {
                    log.info("Do not send email");
                }
            }

            // remove any stale ActionLogDetailsList
            for (ActionLogDetailsDbo remainingDetail : actionLogDetailsList) {
                // Deletes details whose action id matched no current log of this type during this
                // pass.
                log.info("Deleting.");
                actionLogDetailsDao.delete(remainingDetail);
            }
        }
    }
}
