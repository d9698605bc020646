package com.jallebex.gnservice.core.security;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.security.core.Authentication;
import org.springframework.security.web.authentication.SimpleUrlAuthenticationSuccessHandler;
import org.springframework.security.web.savedrequest.HttpSessionRequestCache;
import org.springframework.security.web.savedrequest.RequestCache;
import org.springframework.security.web.savedrequest.SavedRequest;
import org.springframework.util.StringUtils;

/**
 * On success this handler only tidies session state and the request cache. It writes no redirect
 * itself.
 */
public class SavedRequestAwareAuthenticationSuccessHandler
		extends SimpleUrlAuthenticationSuccessHandler {

	private Logger log = LogManager.getLogger(SavedRequestAwareAuthenticationSuccessHandler.class);
	
	private RequestCache requestCache = new HttpSessionRequestCache();

	@Override
	public void onAuthenticationSuccess(
			HttpServletRequest request,
			HttpServletResponse response,
			Authentication authentication)
			throws IOException, ServletException {

		log.info("ON AUTHENTICATION SUCCESS");

		// The cache holds the request that triggered authentication. It is null when the login was
		// reached directly.
		SavedRequest savedRequest = requestCache.getRequest(request, response);
	
		if (savedRequest == null) {
			
			// Removes any stored authentication exception from the session, so a stale login error
			// is not shown later.
			clearAuthenticationAttributes(request);
			return;
		
		} else {
			String targetUrlParameter = getTargetUrlParameter();
			
			// Without a usable target URL parameter the saved request is kept
			if (!isAlwaysUseDefaultTargetUrl()
					&& (targetUrlParameter == null || !StringUtils.hasText(request.getParameter(targetUrlParameter)))) {
				
				clearAuthenticationAttributes(request);
				return;
			}
		}
		
		// Reached only when always-use-default-target is set or the target parameter has text.
		// Only then is the saved request dropped from the cache.
		requestCache.removeRequest(request, response);
		clearAuthenticationAttributes(request);
	}

	/**
	 * Sets the RequestCache implementation used to retrieve the saved request,
	 * allowing you to customize the cache implementation which is being used.
	 *
	 * @param requestCache the RequestCache instance which will be used
	 */
	public void setRequestCache(RequestCache requestCache) {
		// Replaces the default session-backed cache used by onAuthenticationSuccess.
		this.requestCache = requestCache;
	}
}
