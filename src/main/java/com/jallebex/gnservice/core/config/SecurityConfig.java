/*
 * Builds the one Spring Security filter chain. Every request must be authenticated through
 * CustomAuthenticationProvider, either with HTTP basic credentials or by a form login posted to
 * the login path. The form login's result goes to the success and failure handlers passed in as
 * beans. An unauthenticated request gets a plain 401 instead of a redirect to a login page.
 */
package com.jallebex.gnservice.core.config;

import com.jallebex.gnservice.core.auth.CustomAuthenticationProvider;
import com.jallebex.gnservice.core.security.SavedRequestAwareAuthenticationSuccessHandler;
import com.jallebex.gnservice.path.ILoginPath;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.HttpStatus;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.HttpStatusEntryPoint;
import org.springframework.security.web.authentication.SimpleUrlAuthenticationFailureHandler;

/**
 * Every endpoint needs a GLAM user, checked by CustomAuthenticationProvider, given with HTTP basic
 * or by logging in at gnservice/auth/. A request without one gets 401.
 */
@Configuration
public class SecurityConfig {

	@Bean
	public SecurityFilterChain securityFilterChain(HttpSecurity http,
			CustomAuthenticationProvider customAuthenticationProvider,
			SavedRequestAwareAuthenticationSuccessHandler authenticationSuccessHandler,
			SimpleUrlAuthenticationFailureHandler authenticationFailureHandler) throws Exception {
		// With CSRF protection disabled, the login POST and other state-changing requests need no
		// CSRF token.
		http.csrf().disable()
				.authenticationProvider(customAuthenticationProvider)
				.authorizeRequests().anyRequest().authenticated()
				.and().httpBasic()
				.and().formLogin().loginProcessingUrl("/" + ILoginPath.ROOT + ILoginPath.Login)
				.successHandler(authenticationSuccessHandler)
				.failureHandler(authenticationFailureHandler)
				.and().exceptionHandling().authenticationEntryPoint(new HttpStatusEntryPoint(HttpStatus.UNAUTHORIZED));
		return http.build();
	}
}
