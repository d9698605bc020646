package com.jallebex.gnservice.enums;

/**
 * The current state of a trigger alarm.
 */
public enum TriggerAlarmState {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes ordinal-based
     * comparisons.
     */
    ANY,
    CLEARED,
    ALARM
}
