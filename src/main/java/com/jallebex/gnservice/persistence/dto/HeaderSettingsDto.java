/*
 * An abstract holder of two Hashtables, headers and parameters, reached through the
 * IHeaderSettings getters and setters. The setters keep the table they are given, not a copy.
 */
package com.jallebex.gnservice.persistence.dto;

import java.util.Hashtable;

/**
 * The HTTP headers and parameters that an IoT subscription's postbacks carry.
 */
public abstract class HeaderSettingsDto implements IHeaderSettings {

	/**
	 * A Hashtable rejects null keys and values, so putting a header with a null value throws
	 * NullPointerException.
	 */
	public Hashtable<String, String> headers;
	public Hashtable<String, String> parameters;

	@Override
	public Hashtable<String, String> getHeaders() {
		return headers;
	}

	@Override
	public void setHeaders(Hashtable<String, String> headers) {
		this.headers = headers;
	}

	@Override
	public Hashtable<String, String> getParameters() {
		return parameters;
	}

	@Override
	public void setParameters(Hashtable<String, String> parameters) {
		this.parameters = parameters;
	}
}
