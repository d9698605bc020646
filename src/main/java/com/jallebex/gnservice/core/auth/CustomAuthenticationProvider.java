/*
 * Checks a user name and password by hashing the password to lowercase hex MD5, wrapping name and
 * hash in a LoginCredentialDto and handing it, with the injected config and user repository, to a
 * new GlamAuthentication. authenticate does the hashing through hashPassword and, if the check
 * throws nothing, returns a UsernamePasswordAuthenticationToken holding the raw password and a
 * single ADMIN authority. supports limits the provider to that token type.
 */
package com.jallebex.gnservice.core.auth;

import com.jallebex.gnservice.communication.authentication.GlamAuthentication;
import com.jallebex.gnservice.config.GlamServiceConfig;
import com.jallebex.gnservice.persistence.dto.LoginCredentialDto;
import com.jallebex.gnservice.persistence.glamrepository.GlamUserRepository;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;

public class CustomAuthenticationProvider implements AuthenticationProvider {

	private Logger log = LogManager.getLogger(CustomAuthenticationProvider.class);

	/**
	 * Used only to build the GlamAuthentication created on each authenticate call.
	 */
	@Autowired
	private GlamServiceConfig glamServiceConfig;

	/**
	 * Passed with the credentials to GlamAuthentication; this class never queries it itself.
	 */
	@Autowired
	private GlamUserRepository userDao;

	@Override
	public Authentication authenticate(Authentication authentication) {
		String name = authentication.getName();
		String password = authentication.getCredentials().toString();

		// Stays empty only if hashing throws a runtime exception; hashPassword reports its own
		// failures by returning null, which then goes into the credential.
		String md5Password = "";
		try {
			md5Password = hashPassword(password);
			log.info("MD5 Password computed");
		} catch (Exception ex) {
			log.error("Error occurred while hashing password " + ex.toString());
		}

		LoginCredentialDto loginCredential = new LoginCredentialDto(name, md5Password);

		try {
			// authenticate
			new GlamAuthentication(glamServiceConfig).authenticate(loginCredential, userDao);

			// set user roles. currently admin
			List<GrantedAuthority> roles = new ArrayList<GrantedAuthority>();
			// Every accepted login gets this same authority, whoever the user is.
			roles.add(new SimpleGrantedAuthority("ADMIN"));

			// return UsernamePasswordAuthenticationToken
			return new UsernamePasswordAuthenticationToken(name, password, roles);
		} catch (Exception ex) {
			log.error(ex.toString());
			// Under the AuthenticationProvider contract, null means this provider could not
			// decide, so Spring Security may still try other providers.
			return null;
		}
	}

	// convert supplied password into lowercase hex MD5
	private String hashPassword(String password) {
		MessageDigest md;
		StringBuilder digested = new StringBuilder();

		try {

			md = MessageDigest.getInstance("MD5");

			byte[] pwdByteArray = password.getBytes("UTF-8");

			byte[] digest = md.digest(pwdByteArray);

			for (byte b : digest) {
				// The mask widens the signed byte to 0..255, so byte -1 becomes 255 and prints as
				// FF, and the 02 width keeps a leading zero, so 10 prints as 0A.
				digested.append(String.format("%02X", 0xFF & b));
			}

		} catch (UnsupportedEncodingException ex) {
			log.error("Could not find character set...cannot confirm password.");
			return null;
		} catch (NoSuchAlgorithmException ex) {
			log.error("Could not find message digest...cannot confirm password.");
			return null;
		}

		// The hex was built uppercase, so lowering turns FF into ff, and MD5's 16 bytes give 32
		// characters.
		return digested.toString().toLowerCase();
	}

	@Override
	public boolean supports(Class<?> authentication) {
		// Needs an exact class match, so subclasses of the token are not accepted.
		return authentication.equals(UsernamePasswordAuthenticationToken.class);
	}
}
