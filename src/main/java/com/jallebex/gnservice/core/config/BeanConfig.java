/*
 * Registers the application's shared Spring beans: the authentication success and failure
 * handlers, a custom authentication provider, the placeholder configurer that resolves ${...}
 * values, a servlet multipart resolver, and the ConfigAttributes holder under the name "config".
 */
package com.jallebex.gnservice.core.config;

import com.jallebex.gnservice.core.auth.CustomAuthenticationProvider;
import com.jallebex.gnservice.core.security.SavedRequestAwareAuthenticationSuccessHandler;
import com.jallebex.gnservice.core.utils.ConfigAttributes;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.support.PropertySourcesPlaceholderConfigurer;
import org.springframework.security.web.authentication.SimpleUrlAuthenticationFailureHandler;
import org.springframework.web.multipart.support.StandardServletMultipartResolver;

@Configuration
public class BeanConfig {
	
	@Bean
	public SavedRequestAwareAuthenticationSuccessHandler authenticationSuccessHandler() {
		return new SavedRequestAwareAuthenticationSuccessHandler();
	}
	
	@Bean
	public SimpleUrlAuthenticationFailureHandler authenticationFailureHandler() {
		return new SimpleUrlAuthenticationFailureHandler();
	}
	
	@Bean
	public CustomAuthenticationProvider customAuthenticationProvider() {
		return new CustomAuthenticationProvider();
	}
	
	@Bean
	  public static PropertySourcesPlaceholderConfigurer propertySourcesPlaceholderConfigurer() {
	    return new PropertySourcesPlaceholderConfigurer();
	  }
	
	@Bean
	public StandardServletMultipartResolver standardServletMultipartResolver() {
		// Multipart parsing is left to the servlet container, so upload limits come from the
		// container's multipart settings.
		return new StandardServletMultipartResolver();
	}

	/* Spring Configuration Attributes*/
	@Bean(name = "config")
	public ConfigAttributes configAttributes(){
		// Other code that looks this bean up by name must use "config", not the method name.
		return new ConfigAttributes();
	}
}
