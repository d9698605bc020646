/*
 * Reads a user by name and updates a user's email, both through the user repository.
 */
package com.jallebex.gnservice.controller;

import com.jallebex.gnservice.path.IUserPath;
import com.jallebex.gnservice.persistence.dbo.UserDbo;
import com.jallebex.gnservice.persistence.dto.UserDto;
import com.jallebex.gnservice.persistence.repository.UserRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(IUserPath.ROOT)
public class UserController {

	@Autowired
	UserRepository userDao;

	/**
	 * The API method for retrieving a DTO for a user.
	 */
	@RequestMapping(value = IUserPath.GET, method = RequestMethod.POST)
	public UserDto findAll(@RequestBody String userName) {
		// The whole raw request body is taken as the user name, so it is used exactly as sent,
		// including any quotes.
		UserDbo userDbo = userDao.getUser(userName);
		return userDbo.convertToDTO();
	}

	/**
	 * The API method for setting a user's email
	 */
	@RequestMapping(value = IUserPath.EMAIL, method = RequestMethod.POST)
	public HttpStatus setEmail(@RequestBody UserDto userDto) {
		// The DTO is converted first, and only its email and user ID reach the update. The reply
		// is OK whatever the update affected.
		UserDbo userDbo = userDto.convertToDbo();
		userDao.updateUserEmail(userDbo.getEmail(), userDbo.getUserId());

		return HttpStatus.OK;
	}
}
