/*
 * Groups small enums: the setting kind, and success or failure outcomes for postbacks and e-mails.
 */
package com.jallebex.gnservice.persistence.dto;

/**
 * Shared enums
 */
public interface ISharedEnums {
    enum eSettingType {
        HEADER,
        PARAMETER
    }

    enum ePostbackState {
        SUCCESS,
        FAILED
    }
    enum eEmailState {
        SUCCESS,
        FAILED
    }
}
