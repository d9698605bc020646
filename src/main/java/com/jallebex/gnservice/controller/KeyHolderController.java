/*
 * Serves a POST endpoint that looks up key holders on the remote service at the GlamServiceConfig
 * base URL, optionally narrowed by first and last name, and returns them as KeyHolderDto objects.
 * findAllKeyHolders assembles the query string and its named URI variables together and performs a
 * blocking GET. It passes the raw response to buildKeyHolderList, which copies recognised JSON
 * fields, including nested domains and tags, into DTOs. No state is kept between requests apart
 * from the injected config.
 */
package com.jallebex.gnservice.controller;

import com.jallebex.gnservice.config.GlamServiceConfig;
import com.jallebex.gnservice.path.IKeyHolderPath;
import com.jallebex.gnservice.persistence.dto.AccessObjectDto;
import com.jallebex.gnservice.persistence.dto.DomainDto;
import com.jallebex.gnservice.persistence.dto.KeyHolderDto;
import com.jallebex.gnservice.persistence.dto.TagDto;
import com.jallebex.gnservice.persistence.dto.UserAppRoleDto;
import com.jallebex.gnservice.persistence.dto.UserStringDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
@RequestMapping(IKeyHolderPath.ROOT)
public class KeyHolderController {
    private static final Logger log = LogManager.getLogger(KeyHolderController.class);
    @Autowired
    private GlamServiceConfig glamServiceConfig;

    /**
     * The request body supplies the token in userId, an optional first-name filter in filter and
     * an optional last-name filter in secondary.
     */
    @RequestMapping(value = IKeyHolderPath.GET, method = RequestMethod.POST)
    public ResponseEntity<List<KeyHolderDto>> findAllKeyHolders(@RequestBody UserStringDto userString){
            String token = userString.getUserId();
            RestTemplate restTemplate = new RestTemplate();
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.setContentType(MediaType.APPLICATION_JSON);
            Object object = new Object();
            List<KeyHolderDto> keyholderList = new ArrayList<>();

            // {GLAM url}/{keyholder}?_token={login Token}&{name1}={value1}&{name2}={value2}

            try {
                // query values are passed as URI variables so they get encoded
                Map<String, Object> uriVariables = new HashMap<>();
                // The map keys must match the placeholder names in the template exactly. Unlike
                // positional variables, their insertion order does not matter.
                uriVariables.put("token", token);
                StringBuilder sb = new StringBuilder();
                // Each filter adds both its placeholder and its map entry, or neither, so the
                // template never holds a placeholder without a value. For filter "Ann" and an
                // empty secondary, the URL becomes
                // {base}/keyholder?_token={token}&firstName={firstName} with the variables token
                // and firstName. With both filters empty, only _token is sent.
                if(!StringUtils.isEmpty(userString.getFilter())){
                    sb.append("&firstName={firstName}");
                    uriVariables.put("firstName", userString.getFilter());
                }
                if(!StringUtils.isEmpty(userString.getSecondary())){
                    sb.append("&lastName={lastName}");
                    uriVariables.put("lastName", userString.getSecondary());
                }
                String url = String.format("%s/keyholder?_token={token}%s",
                        glamServiceConfig.getUrl(),
                        sb.toString());

                // RestTemplate expands and encodes the named variables from the map. Reading into
                // Object.class produces the LinkedHashMap and List tree that buildKeyHolderList
                // casts, and a non-2xx status throws a RestClientException here.
                object = restTemplate.getForEntity(url, Object.class, uriVariables);
                keyholderList = buildKeyHolderList(object);
            } catch (Exception ex){
              // The exception is rethrown after logging, so upstream failures reach Spring's error
              // handling unchanged.
              log.error("Error occurred while retrieving key holders.");
              throw ex;
            }

            return ResponseEntity.ok(keyholderList);
    }

    /**
     * Walks body.result.list and produces one KeyHolderDto per element, in order. A missing body,
     * result or list throws NullPointerException, and an empty list returns an empty result.
     */
    private List<KeyHolderDto> buildKeyHolderList(Object object) {
        List<KeyHolderDto> keyHolderList = new ArrayList<>();

        LinkedHashMap body = (LinkedHashMap) ((ResponseEntity)object).getBody();
        LinkedHashMap result = (LinkedHashMap) body.get("result");
        List<LinkedHashMap> list = (List<LinkedHashMap>) result.get("list");

        for(LinkedHashMap map : list){
            KeyHolderDto keyHolderDto = new KeyHolderDto();

            // Each field is set only when its key is present, and the DTO default stays otherwise.
            // A present key holding JSON null makes toString() throw, whereas the Boolean and
            // Integer casts let null through. A value of another JSON type than the cast expects,
            // such as a string where Integer is cast, throws ClassCastException.
            if(map.containsKey("userId"))
                keyHolderDto.setUserId(map.get("userId").toString());
            if(map.containsKey("userName"))
                keyHolderDto.setUserName(map.get("userName").toString());
            if(map.containsKey("firstName"))
                keyHolderDto.setFirstName(map.get("firstName").toString());
            if(map.containsKey("lastName"))
                keyHolderDto.setLastName(map.get("lastName").toString());
            if(map.containsKey("cellNo"))
                keyHolderDto.setCellNo(map.get("cellNo").toString());
            if(map.containsKey("workNo"))
                keyHolderDto.setWorkNo(map.get("workNo").toString());
            if(map.containsKey("employeeId"))
                keyHolderDto.setEmployeeId(map.get("employeeId").toString());
            if(map.containsKey("email"))
                keyHolderDto.setEmail(map.get("email").toString());
            if(map.containsKey("isActive"))
                keyHolderDto.setIsActive((Boolean) map.get("isActive"));
            if(map.containsKey("groupId"))
                keyHolderDto.setGroupId((Integer) map.get("groupId"));
            // Domains and tags are mapped element by element into DomainDto and TagDto lists in
            // JSON order. Absent inner keys are skipped the same way as at the top level.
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
                keyHolderDto.setDomain(domainList);
            }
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
                keyHolderDto.setTags(tagList);
            }
            // Only the presence of the key decides the outcome. If it is present, even with a
            // populated array, the field is set to an empty list; if it is absent, the field keeps
            // its DTO default.
            if(map.containsKey("accessObjects")){
                // access objects are not mapped; an empty list is set
                List<LinkedHashMap> accessObjects = (List<LinkedHashMap>) map.get("accessObjects");
                List<AccessObjectDto> accessObjectList = new ArrayList<>();
                keyHolderDto.setAccessObject(accessObjectList);
            }
            if(map.containsKey("hasKeys"))
                keyHolderDto.setHasKeys((Boolean) map.get("hasKeys"));
            if(map.containsKey("isOwner"))
                keyHolderDto.setIsOwner((Boolean) map.get("isOwner"));
            // This value must arrive as a JSON integer within int range. The converter reads a
            // larger number as Long, and the Integer cast then fails.
            if(map.containsKey("unsafeApCount"))
                keyHolderDto.setUnsafeApCount((Integer) map.get("unsafeApCount"));
            // As with access objects, the key's presence alone sets an empty list, and its absence
            // leaves the DTO default.
            if(map.containsKey("userAppRoles")){
                // user app roles are not mapped; an empty list is set
                List<LinkedHashMap> userAppRoles = (List<LinkedHashMap>) map.get("userAppRoles");
                List<UserAppRoleDto> userAppRolesList = new ArrayList<>();
                keyHolderDto.setUserAppRoles(userAppRolesList);
            }

            keyHolderList.add(keyHolderDto);
        }


        return keyHolderList;
    }
}
