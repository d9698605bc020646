/*
 * Serves a POST endpoint that fetches locks from the remote service at the GlamServiceConfig base
 * URL, filtered by description, and returns them as LockDto objects. findAllLocks fills a
 * two-placeholder URL by position and performs a blocking GET. It hands the untyped response to
 * buildLockList, which copies recognised JSON fields, nested tags and domains included, into DTOs.
 * Unlike the other fields, the coordinates tolerate non-decimal values by skipping them.
 */
package com.jallebex.gnservice.controller;

import com.jallebex.gnservice.config.GlamServiceConfig;
import com.jallebex.gnservice.path.ILockPath;
import com.jallebex.gnservice.persistence.dto.DomainDto;
import com.jallebex.gnservice.persistence.dto.LockDto;
import com.jallebex.gnservice.persistence.dto.StakeHolderDto;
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
@RequestMapping(ILockPath.ROOT)
public class LockController {
    private static final Logger log = LogManager.getLogger(LockController.class);
    @Autowired
    private GlamServiceConfig glamServiceConfig;

    @RequestMapping(value = ILockPath.GET, method = RequestMethod.POST)
    public ResponseEntity<List<LockDto>> findAllLocks(@RequestBody UserStringDto userString) {
        // The body's userId is the upstream token, and its filter is the description to match.
        String token = userString.getUserId();
        RestTemplate restTemplate = new RestTemplate();
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.setContentType(MediaType.APPLICATION_JSON);
        Object object = new Object();
        List<LockDto> lockList = new ArrayList<>();

        try {
            // query values are passed as URI variables so they get encoded
            String url = String.format("%s/lock?_token={token}&description={description}",
                    glamServiceConfig.getUrl());

            // Positional variables fill {token} and then {description}, so their order must match
            // the template. A null or empty filter is sent as "*": filter "" requests
            // description=* and filter "Gate" requests description=Gate.
            object = restTemplate.getForEntity(url, Object.class, token,
                    StringUtils.isEmpty(userString.getFilter()) ? "*" : userString.getFilter());
            lockList = buildLockList(object);

        } catch (Exception ex) {
            // The exception is logged and rethrown as is, so a non-2xx upstream response reaches
            // Spring's error handling as the RestTemplate exception.
            log.error("Error occurred while retrieving locks.");
            throw ex;
        }

        return ResponseEntity.ok(lockList);
    }

    /**
     * Expects body.result.list and returns one LockDto per element in the same order. A missing
     * body, result or list throws NullPointerException, and an empty list returns an empty list.
     */
    public List<LockDto> buildLockList(Object object) {
        List<LockDto> lockList = new ArrayList<>();

        LinkedHashMap body = (LinkedHashMap) ((ResponseEntity)object).getBody();
        LinkedHashMap result = (LinkedHashMap) body.get("result");
        List<LinkedHashMap> list = (List<LinkedHashMap>) result.get("list");

        for(LinkedHashMap map : list){
            LockDto lockDto = new LockDto();

            // Keys absent from an element are skipped and leave the DTO default. A present key
            // whose value is JSON null makes toString() throw NullPointerException, and a value of
            // another type than the cast expects throws ClassCastException.
            if(map.containsKey("lockId"))
                lockDto.setLockId(map.get("lockId").toString());
            if(map.containsKey("isOwner"))
                lockDto.setIsOwner((Boolean) map.get("isOwner"));
            if(map.containsKey("isDeleted"))
                lockDto.setIsDeleted((Boolean) map.get("isDeleted"));
            // The value is cast to Integer, so a number beyond int range, which the JSON converter
            // reads as Long, fails the cast.
            if(map.containsKey("lastStatusChange"))
                lockDto.setLastStatusChange((Integer) map.get("lastStatusChange"));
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
                // Tags are stored through setTag and domains through setDomain. Both lists keep
                // JSON order and skip absent inner keys.
                lockDto.setTag(tagList);
            }
            if(map.containsKey("domains")){
                List<LinkedHashMap> domains = (List<LinkedHashMap>) map.get("domains");
                List<DomainDto> domainList = new ArrayList<>();

                for(LinkedHashMap domainMap : domains){
                    DomainDto domain = new DomainDto();
                    if(domainMap.containsKey("domainId"))
                        domain.setDomainId((Integer) domainMap.get("domainId"));
                    if(domainMap.containsKey("name"))
                        domain.setName(domainMap.get("name").toString());
                    if(domainMap.containsKey("parentId"))
                        domain.setParentId((Integer) domainMap.get("parentId"));
                    if(domainMap.containsKey("inLockDown"))
                        domain.setInLockDown((Boolean) domainMap.get("inLockDown"));

                    domainList.add(domain);
                }
                lockDto.setDomain(domainList);
            }
            // Only the presence of "stakeholders" matters: if present it yields an empty list, and
            // if absent the DTO default stays.
            if(map.containsKey("stakeholders")){
                // stakeholders are not mapped; an empty list is set
                List<LinkedHashMap> stakeholderObjects = (List<LinkedHashMap>) map.get("accessObjects");
                List<StakeHolderDto> stakeholderList = new ArrayList<>();
                lockDto.setStakeHolders(stakeholderList);
            }
            if(map.containsKey("type"))
                lockDto.setType((Integer) map.get("type"));
            if(map.containsKey("shareStatus"))
                lockDto.setShareStatus(map.get("shareStatus").toString());
            if(map.containsKey("commsInterface"))
                lockDto.setCommsInterface(map.get("commsInterface").toString());
            // Going through Number accepts either width the converter may produce. For example, 42
            // arrives as Integer and 5000000000 as Long, and both become a long.
            if(map.containsKey("rfId"))
                lockDto.setRfId(((Number) map.get("rfId")).longValue());
            // A whole-number coordinate such as 18 is read as Integer, so the Double cast throws.
            // The catch then leaves longitude unset instead of failing the whole list.
            if(map.containsKey("longitude")){
                try{
                    lockDto.setLongitude((Double) map.get("longitude"));
                }catch(Exception ex){
                    // coordinates that are not decimals are skipped
                }
            }
            // The latitude follows the same rule as the longitude, and each coordinate is skipped
            // on its own.
            if(map.containsKey("latitude")){
                try{
                    lockDto.setLatitude((Double) map.get("latitude"));
                }catch(Exception ex){
                    // coordinates that are not decimals are skipped
                }
            }
            if(map.containsKey("state"))
                lockDto.setState(map.get("state").toString());
            if(map.containsKey("description"))
                lockDto.setDescription(map.get("description").toString());
            if(map.containsKey("commissionState"))
                lockDto.setCommissionState(map.get("commissionState").toString());
            if(map.containsKey("safeState"))
                lockDto.setSafeState(map.get("safeState").toString());
            if(map.containsKey("inLockDown"))
                lockDto.setInLockDown((Boolean) map.get("inLockDown"));

            lockList.add(lockDto);
        }


        return lockList;
    }
}
