/*
 * Declares read and write access to two string-to-string Hashtable maps, headers and parameters,
 * for implementing classes.
 */
package com.jallebex.gnservice.persistence.dto;

import java.util.Hashtable;

public interface IHeaderSettings {

    Hashtable<String, String> getHeaders();
    void setHeaders(Hashtable<String, String> headers);

    Hashtable<String, String> getParameters();
    void setParameters(Hashtable<String, String> parameters);
}
