/*
 * Serves a REST endpoint that lists users from the user repository as UserServiceDto objects. With
 * no username filter it returns at most the first ten users; with a filter it returns every user
 * whose username contains that text. findAllUsers copies only the id, username, first name and
 * last name into each DTO and always answers with HTTP 200. buildUserServiceList maps a nested map
 * body (keys "result", then "list") into fuller DTOs that include contact fields, flags and
 * per-app roles.
 */
package com.jallebex.gnservice.controller;

import com.jallebex.gnservice.config.GlamServiceConfig;
import com.jallebex.gnservice.path.IUserServicePath;
import com.jallebex.gnservice.persistence.dto.UserAppRoleDto;
import com.jallebex.gnservice.persistence.dto.UserServiceDto;
import com.jallebex.gnservice.persistence.glamdbo.glam_user;
import com.jallebex.gnservice.persistence.glamrepository.GlamUserRepository;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.http.ResponseEntity;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(IUserServicePath.ROOT)
public class UserServiceController {

	private static final Logger LOG = LogManager.getLogger(UserServiceController.class);

	@Autowired
	private GlamServiceConfig glamServiceConfig;

	@Autowired
	private GlamUserRepository glamUserRepository;

	/**
	 * The username parameter defaults to "" when absent, so a request with no query string takes
	 * the unfiltered branch; an empty match set still yields 200 with an empty list.
	 */
	@RequestMapping(IUserServicePath.GET)
	public ResponseEntity<List<UserServiceDto>> findAllUsers(
			@RequestParam(name = "username", defaultValue = "", required = false) String username) {
		List<UserServiceDto> userServiceList = new ArrayList<>();
		List<glam_user> glamUsers = null;
		
		// StringUtils.isEmpty is true for both null and "", so either case counts as "no filter".
		if (StringUtils.isEmpty(username)) {
			// No filter given: return the first page of users
			System.out.println("find users not nulkl???");
			// PageRequest.of(0, 10) asks for page 0 with page size 10, so with 25 users only the
			// first 10 come back; getContent unwraps the page into a plain list.
			glamUsers = glamUserRepository.findByUsrUsernameNotNull(PageRequest.of(0, 10)).getContent();
		}else {
			// The Spring Data "Containing" query is a substring match with no paging, so every
			// matching user is returned, e.g. "an" matches both "anna" and "dan".
			glamUsers = glamUserRepository.findByUsrUsernameContaining(username);
		}
		if(glamUsers != null) {
			for(glam_user glamUser : glamUsers) {
				UserServiceDto dto = new UserServiceDto();
				// Only these four fields are filled; cellNo, email, flags and roles stay unset in
				// this endpoint's output.
				dto.setUserId(glamUser.getUsrId());
				dto.setUserName(glamUser.getUsrUsername());
				dto.setFirstName(glamUser.getUsrFirstname());
				dto.setLastName(glamUser.getUsrLastname());
				userServiceList.add(dto);
			}
		}
		
		return ResponseEntity.ok(userServiceList);
	}

	/**
	 * Expects a ResponseEntity whose body is a map holding "result", which holds "list" of
	 * per-user maps; any other shape fails with a ClassCastException, or a NullPointerException if
	 * "result" or "list" is missing.
	 */
	@SuppressWarnings("unchecked")
	private List<UserServiceDto> buildUserServiceList(Object object) {
		List<UserServiceDto> userServiceList = new ArrayList<UserServiceDto>();
		LinkedHashMap<String, Object> body = (LinkedHashMap<String, Object>) ((ResponseEntity<Object>) object)
				.getBody();
		LinkedHashMap<String, Object> result = (LinkedHashMap<String, Object>) body.get("result");

		List<LinkedHashMap<String, Object>> list = (List<LinkedHashMap<String, Object>>) result.get("list");

		for (LinkedHashMap<String, Object> map : list) {
			UserServiceDto userServiceDto = new UserServiceDto();
			// Each field is set only when its key exists; a key that is present but maps to null
			// throws a NullPointerException on toString.
			if (map.containsKey("userId")) {
				userServiceDto.setUserId(map.get("userId").toString());
			}
			if (map.containsKey("userName")) {
				userServiceDto.setUserName(map.get("userName").toString());
			}
			if (map.containsKey("firstName")) {
				userServiceDto.setFirstName(map.get("firstName").toString());
			}
			if (map.containsKey("lastName")) {
				userServiceDto.setLastName(map.get("lastName").toString());
			}
			if (map.containsKey("cellNo")) {
				userServiceDto.setCellNo(map.get("cellNo").toString());
			}
			if (map.containsKey("workNo")) {
				userServiceDto.setWorkNo(map.get("workNo").toString());
			}
			if (map.containsKey("email")) {
				userServiceDto.setEmail(map.get("email").toString());
			}
			// These two values are cast to Boolean, so a string such as "true" would throw a
			// ClassCastException.
			if (map.containsKey("isActive")) {
				userServiceDto.setIsActive((Boolean) map.get("isActive"));
			}
			if (map.containsKey("emailUnsafe")) {
				userServiceDto.setEmailUnsafe((Boolean) map.get("emailUnsafe"));
			}
			// A fresh role list is built per user, and roles missing appId, roleId or role keep
			// those fields unset.
			if (map.containsKey("userAppRoles")) {
				List<UserAppRoleDto> userAppRolesList = new ArrayList<UserAppRoleDto>();
				List<LinkedHashMap<String, Object>> userAppRoles = (List<LinkedHashMap<String, Object>>) map
						.get("userAppRoles");
				for (LinkedHashMap<String, Object> userMap : userAppRoles) {
					UserAppRoleDto userAppRole = new UserAppRoleDto();
					if (userMap.containsKey("appId")) {
						userAppRole.setAppId(userMap.get("appId").toString());
					}
					if (userMap.containsKey("roleId")) {
						userAppRole.setRoleId(userMap.get("roleId").toString());
					}
					if (userMap.containsKey("role")) {
						userAppRole.setRole(userMap.get("role").toString());
					}
					userAppRolesList.add(userAppRole);
				}
				userServiceDto.setUserAppRoles(userAppRolesList);
			}
			userServiceList.add(userServiceDto);
		}
		return userServiceList;
	}

}
