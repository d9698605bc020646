/*
 * Writes one log row for each HTTP postback made for an IoT subscription, recording when it ran,
 * what was sent and what came back.
 */
package com.jallebex.gnservice.service;

import com.jallebex.gnservice.persistence.dbo.IotPostbackLogDbo;
import com.jallebex.gnservice.persistence.dto.HttpServiceCallResult;
import com.jallebex.gnservice.persistence.dto.ISharedEnums;
import com.jallebex.gnservice.persistence.repository.IotPostbackLogRepository;

import java.util.Calendar;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class IotPostbackLogService {

    @Autowired
    IotPostbackLogRepository iotPostbackLogRepository;

    /**
     * On success the response body is stored; on failure the result's message takes its place in
     * the same column, and the state is set to SUCCESS or FAILED to match. A null request body
     * leaves that column unset.
     */
    public void log(Integer iotSubscriptionId,HttpServiceCallResult result) {
        IotPostbackLogDbo dbo = new IotPostbackLogDbo();
        dbo.setIotSubscriptionsId(iotSubscriptionId);
        dbo.setPostbackCreatedOn(Calendar.getInstance().getTime());
        if (null!= result.getRequestBody()) {
            dbo.setPostbackRequestBody(result.getRequestBody());
        }

        if (result.isCallBackSuccess()) {
            dbo.setPostbackResponseBody(result.getResponseBody());
        } else {
            dbo.setPostbackResponseBody(result.getMessage());
        }
        dbo.setPostbackResponseCode(result.getStatusCode());
        dbo.setPostbackState(result.isCallBackSuccess() ? ISharedEnums.ePostbackState.SUCCESS : ISharedEnums.ePostbackState.FAILED);
        iotPostbackLogRepository.save(dbo);
        // Flushing right after save forces the insert to the database now rather than at the
        // persistence context's next flush.
        iotPostbackLogRepository.flush();
    }
}
