package com.jallebex.gnservice.path;

/**
 * Path mapping for callback requests.
 */
public interface CallbackPath {

    String ROOT = "/gnservice/callback";
    /**
     * Appended to ROOT, so the full path is /gnservice/callback/get_event_callback.
     */
    String GET_EVENT = "/get_event_callback";
    String GET_IOTCALLBACK = "/get_iot_callback";
}
