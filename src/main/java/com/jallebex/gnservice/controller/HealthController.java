/*
 * Reports email health as an HTTP answer. The status text from the email log service decides
 * between 200 with OK and 500 with that text.
 */
package com.jallebex.gnservice.controller;

import com.google.common.base.Objects;
import com.jallebex.gnservice.service.EmailLogService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

@RequestMapping("gnservice/health")
@Controller
public class HealthController {
    @Autowired
    private EmailLogService emailLogService;

    @GetMapping("/email")
    public ResponseEntity<String> getEmailStatus() {
        String emailStatus = emailLogService.getEmailStatus();

        // Guava's equal is null-safe, so a null status falls to the 500 branch with no body.
        if (Objects.equal("OK", emailStatus)) {
            return new ResponseEntity<>("OK", HttpStatus.OK);
        } else {
            return new ResponseEntity<>(emailStatus, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }
}
