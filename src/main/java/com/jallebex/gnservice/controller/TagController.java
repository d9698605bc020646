/*
 * Exposes tags in two ways: a GET endpoint that returns every tag row from the tag repository, and
 * a method that asks a remote lock service for locks matching a filter. findAllTags builds the
 * request URL from the service config, the caller's token and the filter, then hands the whole
 * response to buildLockList. buildLockList walks the nested maps of the JSON reply and copies each
 * known key into LockDto, TagDto and DomainDto objects. Keys absent from an entry leave the
 * matching field unset.
 */
package com.jallebex.gnservice.controller;

import com.jallebex.gnservice.config.GlamServiceConfig;
import com.jallebex.gnservice.path.ITagPath;
import com.jallebex.gnservice.persistence.dto.DomainDto;
import com.jallebex.gnservice.persistence.dto.LockDto;
import com.jallebex.gnservice.persistence.dto.StakeHolderDto;
import com.jallebex.gnservice.persistence.dto.TagDto;
import com.jallebex.gnservice.persistence.dto.UserStringDto;
import com.jallebex.gnservice.persistence.glamdbo.glam_tag;
import com.jallebex.gnservice.persistence.glamrepository.GlamTagRepository;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

@RestController
@RequestMapping(ITagPath.ROOT)
public class TagController {
    private static final Logger log = LoggerFactory.getLogger(TagController.class);
    @Autowired
    private GlamServiceConfig glamServiceConfig;
    @Autowired
    private GlamTagRepository glamTagRepository;


    @RequestMapping(value = ITagPath.GET,method = RequestMethod.GET)
    public ResponseEntity<List<glam_tag>> getAllTags() {
        // Any failure while loading is logged and turned into an empty 500 response rather than
        // thrown.
        try {
                List<glam_tag> tagList = glamTagRepository.findAll();
                for (glam_tag tag : tagList) {
                    System.out.println("Tag ID: " + tag.getTagId());
                    System.out.println("Tag Name: " + tag.getTagName());
                    System.out.println("Tag Description: " + tag.getTagDescription());
                    System.out.println("Tag Colour: " + tag.getTagColour());
                    System.out.println("-----------------------------------");
                }
                return ResponseEntity.ok(tagList);
        }catch (Exception ex){
            log.error(ex.getMessage());
            return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).build();
        }
    }

    public ResponseEntity<List<LockDto>> findAllTags(@RequestBody UserStringDto userString){
        // The user id field of the request body is sent to the remote service as its _token
        // parameter.
        String token = userString.getUserId();
        RestTemplate restTemplate = new RestTemplate();
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.setContentType(MediaType.APPLICATION_JSON);
        Object object = new Object();
        List<TagDto> tagList = new ArrayList<>();
        List<LockDto> lockList = new ArrayList<>();

        try{
            // An empty or null filter becomes the wildcard. A filter of "" yields
            // ...&description=*, while a filter of "front" yields ...&description=front.
            String url = String.format("%s/lock?_token=%s&description=%s", glamServiceConfig.getUrl(), token, StringUtils.isEmpty(userString.getFilter()) ? "*" : userString.getFilter());

            // The whole ResponseEntity is kept as an Object, and buildLockList reads its body.
            object = restTemplate.getForEntity(url, Object.class);
            tagList = new ArrayList<TagDto>() {};
             lockList = buildLockList(object);
        } catch (Exception ex) {
            log.error("Error occurred while retrieving tags.");
            // The error is logged without detail and rethrown, so the caller sees the original
            // exception.
            throw ex;
        }
        return ResponseEntity.ok(lockList);
    }

    /**
     * Expects the response body to be a map holding result, which in turn holds list, a list of
     * maps with one per lock. A missing result or list key leads to a NullPointerException, and a
     * value of another type leads to a ClassCastException. Each key is copied only when present,
     * so an entry with just lockId gives a LockDto with only its id set.
     */
    public  List<LockDto> buildLockList(Object object){

        List<LockDto> lockList = new ArrayList<>();
        // These casts rely on the body having been read into nested LinkedHashMap and List values.
        LinkedHashMap body = (LinkedHashMap) ((ResponseEntity) object).getBody();
        LinkedHashMap result = (LinkedHashMap) body.get("result");
        List<LinkedHashMap> list = (List<LinkedHashMap>) result.get("list");
        for (LinkedHashMap map : list){
         LockDto lockDto = new LockDto();
            if (map.containsKey("lockId")) {
                // Using toString accepts a lock id sent as either a number or a string.
                lockDto.setLockId(map.get("lockId").toString());
            }
            if (map.containsKey("isOwner")) {
                lockDto.setIsOwner((Boolean) map.get("isOwner"));
           }
            if (map.containsKey("isDeleted")) {
                lockDto.setIsDeleted((Boolean) map.get("isDeleted"));
            }
            if (map.containsKey("lastStatusChange")) {
                // The cast requires an Integer, so a number read as another type, such as Long for
                // large values, raises ClassCastException.
                lockDto.setLastStatusChange((Integer) map.get("lastStatusChange"));
            }
            if (map.containsKey("tags")) {
                List<LinkedHashMap> tags = (List<LinkedHashMap>) map.get("tags");
                List<TagDto> tagList = new ArrayList<>();
                // Each tag map becomes one TagDto, in reply order; tagId and colour must arrive as
                // Integer.
                for (LinkedHashMap tagMap : tags){
                    TagDto newTag = new TagDto();
                   if(tagMap.containsKey("tagId")){
                       newTag.setTagId((Integer) tagMap.get("tagId"));
                   }
                    if(tagMap.containsKey("name")){
                        newTag.setName(tagMap.get("name").toString());
                    }
                    if(tagMap.containsKey("description")){
                        newTag.setDescription(tagMap.get("description").toString());
                    }
                    if(tagMap.containsKey("colour")){
                        newTag.setColour((Integer) tagMap.get("colour"));
                    }
                    tagList.add(newTag);
                }
                lockDto.setTag(tagList);
            }
            if (map.containsKey("domains")) {
                List<LinkedHashMap> domains = (List<LinkedHashMap>) map.get("domains");
                List<DomainDto> domainList = new ArrayList<>();
                // Each domain map becomes one DomainDto; domainId and parentId must arrive as
                // Integer, and inLockDown as Boolean.
                for (LinkedHashMap domainMap : domains){
                    DomainDto domain = new DomainDto();
                    if(domainMap.containsKey("domainId")){
                        domain.setDomainId((Integer) domainMap.get("domainId"));
                    }
                    if(domainMap.containsKey("name")){
                        domain.setName(domainMap.get("name").toString());
                    }
                    if(domainMap.containsKey("parentId")){
                        domain.setParentId((Integer) domainMap.get("parentId"));
                    }
                    if(domainMap.containsKey("inLockDown")){
                        domain.setInLockDown((Boolean) domainMap.get("inLockDown"));
                    }
                    domainList.add(domain);
                }
                lockDto.setDomain(domainList);
            }
            // When the entry has a stakeholders key, the lock is given an empty stakeholder list.
            if (map.containsKey("stakeholders")) {
                List<LinkedHashMap> stakeholderObjects  = (List<LinkedHashMap>) map.get("accessObjects");
                List<StakeHolderDto> stakeholderList = new ArrayList<>();
                lockDto.setStakeHolders(stakeholderList);
            }
            if (map.containsKey("type")) {
                lockDto.setType((Integer) map.get("type"));
            }
            if (map.containsKey("shareStatus")) {
                lockDto.setShareStatus(map.get("shareStatus").toString());
            }
            if (map.containsKey("commsInterface")) {
                lockDto.setCommsInterface(map.get("commsInterface").toString());
            }
            if (map.containsKey("rfId")) {
                // Going through Number lets rfId arrive as either Integer or Long, and both end up
                // as a long.
                lockDto.setRfId(((Number) map.get("rfId")).longValue());
            }
            if (map.containsKey("longitude")) {
                // A longitude that is not a Double, such as a whole number read as Integer, fails
                // the cast. The exception is swallowed and the longitude stays unset.
                try
                {
                    lockDto.setLongitude((Double) map.get("longitude"));
                }
                catch (Exception e){

                }
            }
            if (map.containsKey("latitude")) {
                // Same rule for latitude: a value that is not a Double leaves it unset without an
                // error.
                try
                {
                 lockDto.setLatitude((Double) map.get("latitude"));
                }
                catch (Exception e){

                }
            }
            if (map.containsKey("state")) {
                lockDto.setState(map.get("state").toString());
            }
            if (map.containsKey("description")) {
                lockDto.setDescription(map.get("description").toString());
            }
            if (map.containsKey("commissionState")) {
                lockDto.setCommissionState(map.get("commissionState").toString());
            }
            if (map.containsKey("safeState")) {
              lockDto.setSafeState(map.get("safeState").toString());
            }
            if (map.containsKey("inLockDown")) {
                lockDto.setInLockDown((Boolean) map.get("inLockDown"));
            }
            // Every entry in list adds exactly one LockDto, even an entry with none of the known
            // keys.
            lockList.add(lockDto);
        }

        return  lockList;
    }


}
