/*
 * REST endpoints that manage escalation thresholds for an action type and list actionable records.
 * Setting a threshold flags the type's existing escalations as deleted, then saves a new
 * escalation and a user row for each recipient, syncing each user first. It then starts a new
 * scheduler that keeps running ActionLogs.checkLogs for that escalation, with the clear time in
 * minutes as the gap between runs. The inner RunnableTask hands the controller's injected
 * repositories and services to that check. Reading returns the active escalation with its users,
 * or defaults when there is none, and deleting only sets the delete flag.
 */
package com.jallebex.gnservice.controller;

import com.jallebex.gnservice.actionlogs.ActionLogs;
import com.jallebex.gnservice.config.GnEventConfig;
import com.jallebex.gnservice.path.IActionLogPath;
import com.jallebex.gnservice.persistence.dbo.ActionLogEscalationDbo;
import com.jallebex.gnservice.persistence.dbo.ActionLogUsersDbo;
import com.jallebex.gnservice.persistence.dto.ActionLogSetDto;
import com.jallebex.gnservice.persistence.dto.UserServiceDto;
import com.jallebex.gnservice.persistence.dto.UserStringDto;
import com.jallebex.gnservice.persistence.glamdbo.glam_actionable;
import com.jallebex.gnservice.persistence.glamdto.GlamActionLogDto;
import com.jallebex.gnservice.persistence.glamrepository.ActionLogRepository;
import com.jallebex.gnservice.persistence.glamrepository.GlamUserRepository;
import com.jallebex.gnservice.persistence.repository.ActionLogDetailsRepository;
import com.jallebex.gnservice.persistence.repository.ActionLogEscalationRepository;
import com.jallebex.gnservice.persistence.repository.ActionLogUsersRepository;
import com.jallebex.gnservice.persistence.repository.EmailSettingsRepository;
import com.jallebex.gnservice.service.EmailLogService;
import com.jallebex.gnservice.service.GlamUserSyncService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(IActionLogPath.ROOT)
public class ActionLogController
{
    private static final Logger log = LogManager.getLogger(ActionLogController.class);

    @Autowired
    private ActionLogRepository actionLogDao;

    @Autowired
    private ActionLogEscalationRepository actionLogEscalationDao;

    @Autowired
    private ActionLogUsersRepository actionLogUsersDao;

    @Autowired
    private EmailSettingsRepository emailSettingsDao;

    @Autowired
    private ActionLogDetailsRepository actionLogDetailsDao;

    @Autowired
    private GlamUserRepository userRepository;
    
    @Autowired
    private GnEventConfig eventConfig;
    
    @Autowired
    private GlamUserSyncService glamUserSyncService;    

    @Autowired
    private EmailLogService emailLogService;

    @RequestMapping(value = IActionLogPath.SET_THRESHOLD, method = RequestMethod.POST)
    public ResponseEntity<Void> setThresholds(@RequestBody ActionLogSetDto actionLogSetDto)
    {
        try
        {
            // The posted type serves as the key for finding the escalations to retire.
            List<ActionLogEscalationDbo> existingActionLogEscalationDboList = actionLogEscalationDao.findByActionLogId(actionLogSetDto.getType());

            //If the action log escalation already exist then mark them as deleted
            for (ActionLogEscalationDbo existingActionLogEscalationDbo : existingActionLogEscalationDboList)
            {
                if (existingActionLogEscalationDbo != null) {
                    // The call takes the type, not the row, so it repeats with the same arguments
                    // once per existing row; with no rows it is never made.
                    actionLogEscalationDao.updateDeleteCol(actionLogSetDto.getType(), true);
                }
            }

            //Save the action log escalation
            ActionLogEscalationDbo actionLogEscalationDbo = new ActionLogEscalationDbo();
            actionLogEscalationDbo.setCreatedOn(Calendar.getInstance().getTime());
            actionLogEscalationDbo.setEmailResendTimeout(actionLogSetDto.getEmailResendTimeout());
            actionLogEscalationDbo.setUsersUserId(actionLogSetDto.getUserId());
            actionLogEscalationDbo.setActionClearTime(actionLogSetDto.getClearTime());
            actionLogEscalationDbo.setActionTypeId(actionLogSetDto.getType());
            Date dateNow = new Date(System.currentTimeMillis());
            actionLogEscalationDbo.setEmailSent(dateNow);
            actionLogEscalationDbo.setDeleteCol(false);
            // Maps level names to 1 through 5. An unknown name leaves the level unset, and a null
            // name throws, which gives the 500 response below.
            switch (actionLogSetDto.getEscalationLevel())
            {
                case "Information":
                    actionLogEscalationDbo.setEscalationLevel(1);
                    break;
                case "Warning":
                    actionLogEscalationDbo.setEscalationLevel(2);
                    break;
                case "Minor":
                    actionLogEscalationDbo.setEscalationLevel(3);
                    break;
                case "Major":
                    actionLogEscalationDbo.setEscalationLevel(4);
                    break;
                case "Critical":
                    actionLogEscalationDbo.setEscalationLevel(5);
                    break;
                default:
                    break;
            }
            // The saved copy carries the generated id, which links the users below and names the
            // scheduler's threads.
            ActionLogEscalationDbo newActionLogEscalationDbo = actionLogEscalationDao.save(actionLogEscalationDbo);

            //save all users for action log escalation
            for (UserServiceDto user : actionLogSetDto.getUsers())
            {
            	
            	// Syncs each recipient before their link row is saved; a failure here stops the
            	// loop and returns 500, with earlier rows already saved.
            	glamUserSyncService.syncUser(user.getUserId());
            	
                ActionLogUsersDbo actionLogUsersDbo = new ActionLogUsersDbo();
                actionLogUsersDbo.setEmail(user.getEmail());
                actionLogUsersDbo.setFirstName(user.getFirstName());
                actionLogUsersDbo.setLastName(user.getLastName());
                actionLogUsersDbo.setUserId(user.getUserId());
                // Each user row is tied to the new escalation, so getCurrentActionLog finds these
                // users through its id.
                actionLogUsersDbo.setActionLogEscalationId(newActionLogEscalationDbo.getActionLogEscalationId());
                actionLogUsersDao.save(actionLogUsersDbo);
            }

            //Schedules the action log check to run repeatedly, with the clear time in minutes as the delay between runs.
            ThreadPoolTaskScheduler threadPoolTaskScheduler = new ThreadPoolTaskScheduler();
            // Every call creates its own scheduler of five threads. It is handed to the task so
            // that ActionLogs.checkLogs receives it.
            threadPoolTaskScheduler.setPoolSize(5);
            // Thread names start with the escalation id, and run logs the thread name, so log
            // lines show which escalation ran.
            threadPoolTaskScheduler.setThreadNamePrefix(newActionLogEscalationDbo.getActionLogEscalationId().toString());
            threadPoolTaskScheduler.initialize();
            // The first run starts at once; later runs wait the clear time after the previous one
            // ends, e.g. a clear time of 5 gives 5 × 1000 × 60 = 300000 ms.
            threadPoolTaskScheduler.scheduleWithFixedDelay(new RunnableTask("Fixed delay of " + actionLogSetDto.getClearTime() + " minutes", threadPoolTaskScheduler,
                            newActionLogEscalationDbo),
                    actionLogSetDto.getClearTime() * 1000 * 60);
        }
        catch (Exception ex)
        {
            // Any failure answers 500 with no body.
            log.error(ex);
            return new ResponseEntity<>(new HttpHeaders(), HttpStatus.INTERNAL_SERVER_ERROR);
        }
        // Success answers 201 with no body.
        return new ResponseEntity<>(new HttpHeaders(), HttpStatus.CREATED);
    }

    @RequestMapping(value = IActionLogPath.GET, method = RequestMethod.GET)
    public ResponseEntity<List<GlamActionLogDto>> getAllActionLogs()
    {
        List<GlamActionLogDto> glamLogList = new ArrayList<>();
        try
        {
            // Every actionable record is returned, each copied field by field into a DTO.
            List<glam_actionable> actionLogList = actionLogDao.findAll();

            for (glam_actionable actionLog : actionLogList)
            {
                GlamActionLogDto glamActionLogDto = new GlamActionLogDto();
                glamActionLogDto.setAccessObjectId(actionLog.getAccessObjectId());
                glamActionLogDto.setAccessPointId(actionLog.getAccessPointId());
                glamActionLogDto.setActionId(actionLog.getActionId());
                glamActionLogDto.setActionState(actionLog.getActionState());
                glamActionLogDto.setAction_type(actionLog.getAction_type());
                glamActionLogDto.setChangeOn(actionLog.getChangeOn());
                glamActionLogDto.setChangedBy(actionLog.getChangedBy());
                glamActionLogDto.setClearable(actionLog.getClearable());
                glamActionLogDto.setLastChangedBy(actionLog.getLastChangedBy());
                glamActionLogDto.setStakeholderId(actionLog.getStakeholderId());
                glamActionLogDto.setTimeActionLogged(actionLog.getTimeActionLogged());
                glamActionLogDto.setTransactionId(actionLog.getTransactionId());
                glamActionLogDto.setUsrId(actionLog.getUsrId());
                glamLogList.add(glamActionLogDto);
            }
        }
        catch (Exception ex)
        {
            // The exception is rethrown unchanged.
            throw ex;
        }
        return ResponseEntity.ok(glamLogList);
    }

    @RequestMapping(value = IActionLogPath.GET_CURRENT, method = RequestMethod.POST)
    public ResponseEntity<ActionLogSetDto> getCurrentActionLog(@RequestBody UserStringDto userString )
    {
        ActionLogSetDto actionLogSetDto = new ActionLogSetDto();
        try
        {
            // The posted user id value serves as the key for finding the one escalation that is
            // not flagged deleted.
            ActionLogEscalationDbo currentActionLogDbo = actionLogEscalationDao.findByActionLogIdNotDelete(userString.getUserId());

            if (currentActionLogDbo != null)
            {
                //Get users by action log escalation id
                List<ActionLogUsersDbo> userList = actionLogUsersDao.findUsersByActionId(currentActionLogDbo.getActionLogEscalationId());
                List<UserServiceDto> userServiceDtoList = new ArrayList<>();
              
                for (ActionLogUsersDbo user : userList)
                {
                    UserServiceDto userServiceDto = new UserServiceDto();
                    userServiceDto.setEmail(user.getEmail());
                    userServiceDto.setFirstName(user.getFirstName());
                    userServiceDto.setLastName(user.getLastName());
                    userServiceDto.setUserId(user.getUserId());
                    userServiceDtoList.add(userServiceDto);
                }

                actionLogSetDto.setClearTime(currentActionLogDbo.getActionClearTime());
                actionLogSetDto.setEmailResendTimeout(currentActionLogDbo.getEmailResendTimeout());
         
                // Reverses the level numbers set in setThresholds; 0 and any value outside 1 to 5
                // read as "Information".
                switch (currentActionLogDbo.getEscalationLevel())
                {
	                case  0:
	                	actionLogSetDto.setEscalationLevel("Information");
	                	break;	                
	                case 1:
	                	actionLogSetDto.setEscalationLevel("Information");
	            		break;
	            	case 2:
	            		actionLogSetDto.setEscalationLevel("Warning");
	            		break;
	            	case 3:
	            		actionLogSetDto.setEscalationLevel("Minor");
	            		break;
	            	case 4:
	            		actionLogSetDto.setEscalationLevel("Major");
	            		break;
	            	case 5:
	            		actionLogSetDto.setEscalationLevel("Critical");
	            		break;
	            	default:
	            		actionLogSetDto.setEscalationLevel("Information");
	            	}

                actionLogSetDto.setType(currentActionLogDbo.getActionTypeId());
                actionLogSetDto.setUserId(currentActionLogDbo.getUsersUserId());
                actionLogSetDto.setUsers(userServiceDtoList);
            }
            else
            {
                // With no active escalation the client gets defaults: clear time 1, resend timeout
                // 1 and "Information", while type, user id and users stay unset.
                actionLogSetDto.setClearTime(1);                                
                actionLogSetDto.setEscalationLevel("Information");                
                actionLogSetDto.setEmailResendTimeout(1);                
            }           
        }
        catch (Exception ex)
        {
            log.error(ex);
            throw ex;
        }
        return ResponseEntity.ok(actionLogSetDto);
    }

    @RequestMapping(value = IActionLogPath.DELETE, method = RequestMethod.POST)
    public ResponseEntity<Void> deleteActionLog(@RequestBody ActionLogSetDto actionLogSetDto)
    {
        try
        {
            // Flags the type's escalations as deleted and removes no rows. Success answers 201.
            actionLogEscalationDao.updateDeleteCol(actionLogSetDto.getType(), true);            
        }
        catch (Exception ex)
        {
            log.error(ex);
            return new ResponseEntity<>(new HttpHeaders(), HttpStatus.INTERNAL_SERVER_ERROR);
        }
        return new ResponseEntity<>(HttpStatus.CREATED);
    }

    /**
     * An inner, non-static class, so run can use the controller's injected repositories and
     * config.
     */
    class RunnableTask implements Runnable
    {
        private String message;
        private ThreadPoolTaskScheduler threadPoolTaskScheduler;
        /**
         * The escalation as it was saved when scheduling. It is not reloaded, so later edits to
         * the stored row are not seen by this task.
         */
        private ActionLogEscalationDbo newActionLog;

        public RunnableTask(String message, ThreadPoolTaskScheduler threadPoolTaskScheduler, ActionLogEscalationDbo newActionLog)
        {
            this.message = message;
            this.threadPoolTaskScheduler = threadPoolTaskScheduler;
            this.newActionLog = newActionLog;
        }

        @Override
        public void run()
        {
            // The message names the delay, and the thread name carries the escalation id.
            log.info("Runnable Task with " + message + " on thread " + Thread.currentThread().getName());
            // Each run passes this task's escalation and its own scheduler along with the
            // controller's shared data access objects.
            ActionLogs.checkLogs(actionLogDao, actionLogEscalationDao, actionLogUsersDao, newActionLog,
                    threadPoolTaskScheduler, emailSettingsDao, actionLogDetailsDao, userRepository,
                    eventConfig, emailLogService);
        }
    }

}
