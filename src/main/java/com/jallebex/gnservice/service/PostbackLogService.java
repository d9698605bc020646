/*
 * Turns the outcome of one HTTP callback into a postback log row, timestamped now and marked
 * SUCCESS or FAILED by the call's success flag, and saves it.
 */
package com.jallebex.gnservice.service;

import com.jallebex.gnservice.persistence.dbo.PostbackLogDbo;
import com.jallebex.gnservice.persistence.dto.HttpServiceCallResult;
import com.jallebex.gnservice.persistence.dto.ISharedEnums;
import com.jallebex.gnservice.persistence.repository.PostbackLogRepository;

import java.util.Calendar;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PostbackLogService {

	private final PostbackLogRepository postbackLogRepository;

	@Autowired
	public PostbackLogService(PostbackLogRepository postbackLogRepository) {
		this.postbackLogRepository = postbackLogRepository;
	}

	public void log(Integer subscriptionId, HttpServiceCallResult result) {
		PostbackLogDbo dbo = new PostbackLogDbo();
		dbo.setSubscriptionId(subscriptionId);
		dbo.setPostbackCreatedOn(Calendar.getInstance().getTime());
		// A null request body is skipped, leaving the new entity's default in place.
		if (result.getRequestBody() != null)
			dbo.setPostbackRequestBody(result.getRequestBody());

		// On failure the result's message takes the response-body column, so that column holds
		// either the reply or the error text.
		if (result.isCallBackSuccess()) {
			dbo.setPostbackResponseBody(result.getResponseBody());
		} else {
			dbo.setPostbackResponseBody(result.getMessage());
		}
		dbo.setPostbackResponseCode(result.getStatusCode());
		dbo.setPostbackState(result.isCallBackSuccess() ? ISharedEnums.ePostbackState.SUCCESS
				: ISharedEnums.ePostbackState.FAILED);
		postbackLogRepository.save(dbo);
		// Flushing writes the insert at once, so database errors surface inside this call.
		postbackLogRepository.flush();
	}

}
