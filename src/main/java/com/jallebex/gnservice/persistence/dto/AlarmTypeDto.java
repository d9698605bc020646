package com.jallebex.gnservice.persistence.dto;

public class AlarmTypeDto {
	/**
	 * Public, so callers can write it directly without going through the setter.
	 */
	public String alarmType;

	/**
	 * @return the alarmType
	 */
	public String getAlarmType() {
		return alarmType;
	}

	/**
	 * @param alarmType the alarmType to set
	 */
	public void setAlarmType(String alarmType) {
		this.alarmType = alarmType;
	}

}
