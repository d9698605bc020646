package com.jallebex.gnservice.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/gnservice/base")
public class BaseController {
	private static final String template = "Hello, %s!";
        
	@RequestMapping("/hello")
	public String hello() {
            return "Welcome to gnservice";
	}
}
