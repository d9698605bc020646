/*
 * Serves a POST endpoint that takes a user token and an optional box-number filter, queries the
 * remote key service at the base URL from GlamServiceConfig, and returns its keys as KeyDto
 * objects. findAllKeys builds the request and performs a blocking GET. buildKeyList then walks the
 * untyped JSON tree the response was read into and copies each recognised field into a DTO. The
 * two methods share no state beyond the injected config.
 */
package com.jallebex.gnservice.controller;

import com.jallebex.gnservice.config.GlamServiceConfig;
import com.jallebex.gnservice.path.IKeyPath;
import com.jallebex.gnservice.persistence.dto.KeyDto;
import com.jallebex.gnservice.persistence.dto.TagDto;
import com.jallebex.gnservice.persistence.dto.UserStringDto;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

@RestController
@RequestMapping(IKeyPath.ROOT)
public class KeyController {
    @Autowired
    private GlamServiceConfig glamServiceConfig;
    private static final Logger log = LogManager.getLogger(KeyController.class);

    /**
     * The endpoint accepts POST and reads the token and filter from the JSON body, then issues a
     * GET upstream. The body's userId field carries the upstream token.
     */
    @RequestMapping(value = IKeyPath.GET, method = RequestMethod.POST)
    public ResponseEntity<List<KeyDto>> findAllKeys(@RequestBody UserStringDto userString) {
        String userToken = userString.getUserId();
        // A new RestTemplate with default settings is built on each call, so a non-2xx upstream
        // status surfaces as a RestClientException from getForEntity rather than as an empty list.
        RestTemplate restTemplate = new RestTemplate();
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.setContentType(MediaType.APPLICATION_JSON);

        Object object = new Object();
        List<KeyDto> keyList = new ArrayList<>();

        try {
            // query values are passed as URI variables so they get encoded
            String url = String.format("%s/key?_token={token}&boxNo={boxNo}",
                    glamServiceConfig.getUrl());

            // The variables fill {token} and then {boxNo} by position, so their order must match
            // the template. A null or empty filter becomes "*": filter "" gives boxNo=* and filter
            // "B7" gives boxNo=B7. Reading into Object.class makes the JSON converter build the
            // LinkedHashMap and List tree that buildKeyList casts.
            object = restTemplate.getForEntity(url, Object.class, userToken,
                    StringUtils.isEmpty(userString.getFilter()) ? "*" : userString.getFilter());
            keyList = buildKeyList(object);


        } catch (Exception ex) {
            // Only the message is logged. The exception is rethrown unchanged, so Spring's error
            // handling decides the client's response.
            log.error("Error occurred while retrieving all keys.");
            throw ex;
        }

        return ResponseEntity.ok(keyList);
    }


    /**
     * Expects a body shaped as {"result": {"list": [...]}}, and a missing body, result or list
     * throws NullPointerException. Each element becomes one KeyDto in the same order, and an empty
     * list yields an empty result.
     */
    private List<KeyDto> buildKeyList(Object object) {
        List<KeyDto> keyList = new ArrayList<>();

        LinkedHashMap body = (LinkedHashMap) ((ResponseEntity)object).getBody();
        LinkedHashMap result = (LinkedHashMap) body.get("result");
        List<LinkedHashMap> list = (List<LinkedHashMap>) result.get("list");

        for(LinkedHashMap map : list){
            KeyDto keyDto = new KeyDto();

            // An absent key leaves the setter uncalled and the DTO keeps its default. A present
            // key holding JSON null makes toString() throw NullPointerException, while the
            // Boolean, Integer and Double casts pass null through.
            if(map.containsKey("keyId"))
                keyDto.setKeyId(map.get("keyId").toString());
            if(map.containsKey("keyMode"))
                keyDto.setKeyMode(map.get("keyMode").toString());
            if(map.containsKey("keyLimited"))
                keyDto.setKeyLimited((Boolean) map.get("keyLimited"));
            if(map.containsKey("allowACL"))
                keyDto.setAllowACL((Boolean) map.get("allowACL"));
            if(map.containsKey("commsInterface"))
                keyDto.setCommsInterface(map.get("commsInterface").toString());
            if(map.containsKey("validated"))
                keyDto.setValidated((Boolean) map.get("validated"));
            // Tags become TagDto objects in JSON order. An empty array sets an empty list, and an
            // absent "tags" key leaves tags unset.
            if(map.containsKey("tags")){
                List<LinkedHashMap> tags = (List<LinkedHashMap>) map.get("tags");
                List<TagDto> tagList = new ArrayList<>();

                for(LinkedHashMap tagMap : tags){
                    TagDto newTag = new TagDto();
                    if(tagMap.containsKey("tagId"))
                        newTag.setTagId((Integer) tagMap.get("tagId"));
                    if(tagMap.containsKey("name"))
                        newTag.setName(tagMap.get("name").toString());
                    if(tagMap.containsKey("description"))
                        newTag.setDescription(tagMap.get("description").toString());
                    if(tagMap.containsKey("colour"))
                        newTag.setColour((Integer) tagMap.get("colour"));

                    tagList.add(newTag);
                }
                keyDto.setTags(tagList);
            }
            if(map.containsKey("userId"))
                keyDto.setUserId(map.get("userId").toString());
            if(map.containsKey("keyholderFullname"))
                keyDto.setKeyholderFullname(map.get("keyholderFullname").toString());
            if(map.containsKey("serialNo"))
                keyDto.setSerialNo((Integer) map.get("serialNo"));
            // The converter yields Double only for decimal numbers. A whole-number coordinate such
            // as 10 arrives as Integer, so this cast throws ClassCastException out of findAllKeys.
            if(map.containsKey("longitude"))
                keyDto.setLongitude((Double) map.get("longitude"));
            if(map.containsKey("latitude"))
                keyDto.setLatitude((Double) map.get("latitude"));
            if(map.containsKey("serverPort"))
                keyDto.setServerPort((Integer) map.get("serverPort"));
            if(map.containsKey("isUpdated"))
                keyDto.setIsUpdated((Boolean) map.get("isUpdated"));
            if(map.containsKey("isDeleted"))
                keyDto.setIsDeleted((Boolean) map.get("isDeleted"));
            if(map.containsKey("isTracker"))
                keyDto.setIsTracker((Boolean) map.get("isTracker"));
            if(map.containsKey("transUpdateState"))
                keyDto.setTransUpdateState(map.get("transUpdateState").toString());
            if(map.containsKey("hwVersion"))
                keyDto.setHwVersion(map.get("hwVersion").toString());
            if(map.containsKey("swVersion"))
                keyDto.setSwVersion(map.get("swVersion").toString());
            if(map.containsKey("apn"))
                keyDto.setApn(map.get("apn").toString());
            if(map.containsKey("apnUsername"))
                keyDto.setApnUsername(map.get("apnUsername").toString());
            if(map.containsKey("apnPassword"))
                keyDto.setApnPassword(map.get("apnPassword").toString());
            if(map.containsKey("boxNo"))
                keyDto.setBoxNo(map.get("boxNo").toString());

            keyList.add(keyDto);
        }


        return keyList;
    }
}
