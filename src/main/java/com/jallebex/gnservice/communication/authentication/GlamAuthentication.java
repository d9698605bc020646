/*
 * Checks login credentials against the glam user table and ends remote sessions. authenticate
 * succeeds only when the repository finds a user with that exact username and password; otherwise
 * it throws an Exception whose message is "unauthorized". logout issues an HTTP DELETE to the glam
 * login endpoint with the token as a query parameter and lets any RestClientException propagate.
 */
package com.jallebex.gnservice.communication.authentication;

import com.jallebex.gnservice.config.GlamServiceConfig;
import com.jallebex.gnservice.persistence.dto.LoginCredentialDto;
import com.jallebex.gnservice.persistence.glamdbo.glam_user;
import com.jallebex.gnservice.persistence.glamrepository.GlamUserRepository;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

public class GlamAuthentication {
    private final GlamServiceConfig glamServiceConfig;

    public GlamAuthentication(GlamServiceConfig glamServiceConfig) {
        this.glamServiceConfig = glamServiceConfig;
    }

    private static final Logger log = LogManager.getLogger(GlamAuthentication.class);

    public boolean authenticate(LoginCredentialDto loginCredential, GlamUserRepository glamUserRepository) throws Exception {
        RestTemplate restTemplate = new RestTemplate();
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);

        MultiValueMap<String, String> map = new LinkedMultiValueMap<>();
        map.add("username", loginCredential.username);
        map.add("password", loginCredential.password);
        // The result rests only on this lookup. The method returns true or throws, and never
        // returns false.
        glam_user existingUser = glamUserRepository.findByUsernameAndpassword(loginCredential.username, loginCredential.password);
        if (existingUser == null)
            throw new Exception("unauthorized");

        return true;

    }

    public static void logout(String token) {
        RestTemplate restTemplate = new RestTemplate();
        try {
            // RestTemplate substitutes the token into the {token} URI variable and encodes it. The
            // response body is read as Object and discarded.
            restTemplate.exchange("http://glam.example/glamservice/login?_token={token}", HttpMethod.DELETE,
                    HttpEntity.EMPTY,
                    Object.class, token);
        } catch (RestClientException ex) {
            throw ex;
        }
    }
}
