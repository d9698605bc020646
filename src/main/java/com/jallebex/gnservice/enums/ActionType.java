/*
 * Kinds of action that can be logged, covering keys, locks, latches, SRM units, zones, IoT
 * devices, batteries and assets; the names listed are the only values.
 */
package com.jallebex.gnservice.enums;

public enum ActionType {
        
	DISCOVERED_KEY,
        DISCOVERED_LOCK,
        LOCK_UNSAFE,
        LATCH_REPLACEMENT,
        LOCK_REPLACEMENT,
        PENDING_SCHEDULE,
        PENDING_SRM,
        UNSAFE_LOCK,
        SHARED_LOCK,
        SRM_FAULT,
        LOCK_OUT_ZONE,
        SRM_OFFLINE,
        SRM_INACTIVE,
        IOT_DEV_DISCOVERED,
        IOT_DEV_DELETED,
        IOT_ALARM_ACTIVITY,
        DEVICE_OFFLINE,
        BATTERY_LOW,
        ASSET_DISCOVERED;
    
}
