/*
 * Holds the user limit and datasource connection settings, injected by @Value from Spring property
 * sources and read through getters; the fields are filled only when the object is created as a
 * Spring bean.
 */
package com.jallebex.gnservice.core.utils;

import com.jallebex.gnservice.Application;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Value;

public class ConfigAttributes {
	
	public static final Logger log = LogManager.getLogger(Application.class);

	/**
	 * There is no default after the key, so a missing property stops bean creation.
	 */
	@Value("${server.max.users}")
	private String serverMaxUsers;
	
	@Value("${spring.datasource.username}")
	private String springDatasourceUsername;
	
	@Value("${spring.datasource.url}")
	private String springDatasourceURL;

	@Value("${spring.datasource.password}")
	private String springDatasourcePassword;
	

	/**
	 * Parsed on every call, so a non-numeric value such as "ten" throws NumberFormatException
	 * here.
	 */
	public int getServerMaxUsers() {
		return Integer.parseInt(serverMaxUsers);
	}

	public String getSpringDatasourceUsername() {
		return springDatasourceUsername;
	}

	public String getSpringDatasourceURL() {
		return springDatasourceURL;
	}

	public String getSpringDatasourcePassword() {
		return springDatasourcePassword;
	}
	

}
