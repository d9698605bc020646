/*
 * Returns a fixed welcome text at the hello path under the base root, written directly as the
 * response body.
 */
package com.jallebex.gnservice.controller;

import com.jallebex.gnservice.path.IBasePath;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(IBasePath.ROOT)
public class BaseController {
	private static final String template = "Hello, %s!";
        
	/**
	 * With no method attribute, this mapping answers every HTTP method.
	 */
	@RequestMapping(IBasePath.Hello)
	public String hello() {
            return "Welcome to gnservice";
	}
}
