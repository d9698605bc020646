package com.jallebex.gnservice.communication.notifications;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jallebex.gnservice.mq.EventLogMessage;
import com.jallebex.gnservice.persistence.dto.IotMessageDto;

import java.io.IOException;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

/**
 * Static helpers that POST to the given URL, using a new RestTemplate for each call.
 */
public class HttpPost {
    private static final ObjectMapper mapper = new ObjectMapper();

    public static void sendHttpPost(String ipAddress, EventLogMessage eventDto) {

        RestTemplate restTemplate = new RestTemplate();
        HttpHeaders headers = new HttpHeaders();

        HttpEntity<?> request;
        headers.setContentType(MediaType.APPLICATION_JSON);

        try {
            // Only a Jackson IOException switches to the field map; every other exception
            // propagates.
            request = new HttpEntity<>(mapper.writeValueAsString(eventDto), headers);
        } catch (IOException ex) {
            // Fall back to individual fields when serialization fails
            MultiValueMap<String, String> map = new LinkedMultiValueMap<>();
            // The event type is sent under the key "evtId".
            map.add("evtId", Integer.toString(eventDto.getEvtType()));
            map.add("evtMessage", eventDto.getEvtMessage());
            map.add("date", eventDto.getDate());
            map.add("keyId", eventDto.getKeyId());
            map.add("lockId", eventDto.getLockId());
            map.add("keyholderId", eventDto.getKeyholderId());
            request = new HttpEntity<>(map, headers);
        }

        // Errors from the POST reach the caller unchanged, for example a 4xx response as
        // HttpClientErrorException.
        try {
            // ipAddress is used as the full request URL, so it needs a scheme and host, not a bare
            // address.
            restTemplate.postForObject(ipAddress, request, Object.class);
        } catch (HttpClientErrorException e) {
            throw e;
        } catch (NullPointerException npe) {
            throw npe;
        } catch (Exception ex) {
            throw ex;
        }
    }

    public static void sendIotHttpPost(String ipAddress, IotMessageDto iotMessageDto, String type) {

        RestTemplate restTemplate = new RestTemplate();
        HttpHeaders headers = new HttpHeaders();

        HttpEntity<?> request;
        headers.setContentType(MediaType.APPLICATION_JSON);
        try {
            // The body is the DTO's toString(); the field map below is used only if that call
            // throws.
            request = new HttpEntity<>(iotMessageDto.toString(), headers);
        } catch (Exception ex) {
            // Fall back to individual fields when the payload can't be built
            MultiValueMap<String, String> map = new LinkedMultiValueMap<>();
            // The lock description is used when it is present and non-empty, otherwise the device
            // id is used, which then must be non-null.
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
            // Only the type "node" adds node fields; a null type throws here.
            if(type.equals("node")){
                map.add("sensorType", iotMessageDto.getAlarmNode().getNodeSensorType());
                map.add("nodeLabel", iotMessageDto.getAlarmNode().getNodeLabel());
            }
            request = new HttpEntity<>(map, headers);
        }

        try {
            restTemplate.postForObject(ipAddress, request, Object.class);
        } catch (HttpClientErrorException e) {
            throw e;
        } catch (NullPointerException npe) {
            throw npe;
        } catch (Exception ex) {
            throw ex;
        }
    }
}
