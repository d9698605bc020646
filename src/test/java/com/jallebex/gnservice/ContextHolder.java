package com.jallebex.gnservice;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Test-only bean, picked up by Application's component scan, that hands the tests the context
 * which Application.main starts.
 */
@Component
public class ContextHolder implements ApplicationContextAware {

	static ApplicationContext context;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) {
		context = applicationContext;
	}
}
