/*
 * Sends an event or an IoT alarm as a POST to a URL the caller gives and reports the outcome as an
 * HttpServiceCallResult. Each public method first builds the request body, falling back to a field
 * map when building the preferred body throws. Both then share post for the call and the handling
 * of its result.
 */
package com.jallebex.gnservice.communication.notifications;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jallebex.gnservice.mq.EventLogMessage;
import com.jallebex.gnservice.persistence.dto.HttpServiceCallResult;
import com.jallebex.gnservice.persistence.dto.IotMessageDto;

import java.io.IOException;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestClientResponseException;
import org.springframework.web.client.RestTemplate;

/**
 * Static helpers that POST to the given URL, using a new RestTemplate for each call, and return
 * the outcome for the postback log.
 */
public class HttpPost {
    private static final ObjectMapper mapper = new ObjectMapper();

    public static HttpServiceCallResult sendHttpPost(String ipAddress, EventLogMessage eventDto) {

        RestTemplate restTemplate = new RestTemplate();
        HttpHeaders headers = new HttpHeaders();

        HttpEntity<?> request;
        headers.setContentType(MediaType.APPLICATION_JSON);

        try {
            // The whole EventLogMessage is serialized with a default ObjectMapper, so null fields
            // are written as JSON nulls.
            request = new HttpEntity<>(mapper.writeValueAsString(eventDto), headers);
        } catch (IOException ex) {
            // Fall back to individual fields when serialization fails
            MultiValueMap<String, String> map = new LinkedMultiValueMap<>();
            // Only these six fields are sent in the fallback, with the event type under the key
            // evtId.
            map.add("evtId", Integer.toString(eventDto.getEvtType()));
            map.add("evtMessage", eventDto.getEvtMessage());
            map.add("date", eventDto.getDate());
            map.add("keyId", eventDto.getKeyId());
            map.add("lockId", eventDto.getLockId());
            map.add("keyholderId", eventDto.getKeyholderId());
            request = new HttpEntity<>(map, headers);
        }

        return post(restTemplate, ipAddress, request);
    }

    public static HttpServiceCallResult sendIotHttpPost(String ipAddress, IotMessageDto iotMessageDto, String type) {

        RestTemplate restTemplate = new RestTemplate();
        HttpHeaders headers = new HttpHeaders();

        HttpEntity<?> request;
        headers.setContentType(MediaType.APPLICATION_JSON);
        try {
            // The body is whatever IotMessageDto.toString returns, sent with a JSON content type.
            request = new HttpEntity<>(iotMessageDto.toString(), headers);
        } catch (Exception ex) {
            // Fall back to individual fields when the payload can't be built
            MultiValueMap<String, String> map = new LinkedMultiValueMap<>();
            // A lock with a non-empty description is identified by that description, with its
            // state added only when non-empty. Otherwise the device id is sent, which needs
            // getAlarmLogDeviceId to be non-null in this fallback.
            if(iotMessageDto.getAlarmLock() == null || iotMessageDto.getAlarmLock().getLockDescription() == null || iotMessageDto.getAlarmLock().getLockDescription().isEmpty()){
                map.add("deviceID", iotMessageDto.getAlarmLogDeviceId().toString());
            } else {
                map.add("lockDescription", iotMessageDto.getAlarmLock().getLockDescription());
                if(iotMessageDto.getAlarmLock().getLockState() != null && !iotMessageDto.getAlarmLock().getLockState().isEmpty()){
                    map.add("lockState", iotMessageDto.getAlarmLock().getLockState());
                }
            }
            map.add("alarmState", iotMessageDto.getAlarmLogAlarmState());
            map.add("alarmCategory", iotMessageDto.getAlarmLogAlarmCategory());
            // Node fields are added only for type "node". type must be non-null here because
            // equals is called on it, and a node type needs getAlarmNode to be non-null.
            if(type.equals("node")){
                map.add("sensorType", iotMessageDto.getAlarmNode().getNodeSensorType());
                map.add("nodeLabel", iotMessageDto.getAlarmNode().getNodeLabel());
            }
            request = new HttpEntity<>(map, headers);
        }

        return post(restTemplate, ipAddress, request);
    }

    /**
     * POSTs the request and returns its outcome. An error response or a failed call comes back as
     * an unsuccessful result with its message, and the status code where there is one.
     */
    private static HttpServiceCallResult post(RestTemplate restTemplate, String url, HttpEntity<?> request) {
        HttpServiceCallResult result = new HttpServiceCallResult();
        // The body is recorded before sending, so a failed call still shows what was sent. A field
        // map is recorded in its toString form.
        result.setRequestBody(String.valueOf(request.getBody()));
        try {
            // With the default error handler a 4xx or 5xx reply throws, so reaching the next line
            // means the status was not an error.
            ResponseEntity<String> response = restTemplate.postForEntity(url, request, String.class);
            result.setCallBackSuccess(true);
            result.setStatusCode(response.getStatusCodeValue());
            result.setResponseBody(response.getBody());
        } catch (RestClientResponseException ex) {
            result.setStatusCode(ex.getRawStatusCode());
            result.setMessage(ex.getMessage());
        } catch (RestClientException ex) {
            result.setMessage(ex.getMessage());
        }
        return result;
    }
}
