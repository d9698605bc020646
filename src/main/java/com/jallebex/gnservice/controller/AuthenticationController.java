/*
 * Exposes login and logout endpoints under the login root path. The login handler binds a
 * credentials request parameter to a LoginCredentialDto, and the logout handler takes a user name.
 * Both only write a debug log line, return no body and keep no state.
 */
package com.jallebex.gnservice.controller;

import com.jallebex.gnservice.path.ILoginPath;
import com.jallebex.gnservice.persistence.dto.LoginCredentialDto;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(ILoginPath.ROOT)
public class AuthenticationController {

	private static final Logger log = LogManager.getLogger(AuthenticationController.class);
	
	/**
	 * When the credentials parameter is absent, Spring substitutes the literal default string
	 * before converting it to the DTO.
	 */
	@PostMapping(ILoginPath.Login)
    public void authenticate(@RequestParam(value = "credentials", defaultValue = "credentials") LoginCredentialDto credentials) {
		// credentials carry the password, so only the request itself is logged
		log.debug("Authentication requested");
    }
	
	/**
	 * A missing user parameter falls back to the literal "user", so the handler never sees null.
	 */
	@DeleteMapping(ILoginPath.Logout)
    public void logout(@RequestParam(value = "user", defaultValue = "user") String user) {
		log.debug(user);
    }
	
}
