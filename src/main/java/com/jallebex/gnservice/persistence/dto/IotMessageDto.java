/*
 * Holds one alarm record as a mutable bean: log ids, state, time and category, plus nested device,
 * node and lock DTOs, an untyped asset and a Date. Every field starts null and changes only
 * through its setter. No method checks or links the values, so the ids and the nested objects may
 * disagree. toString is the only logic, and it prints each field on its own line.
 */
package com.jallebex.gnservice.persistence.dto;

import java.util.Date;

public class IotMessageDto {


    /**
     * The ids are boxed Integers, so an unset id stays null rather than 0, and unboxing a null id
     * into an int throws NullPointerException.
     */
    private Integer alarmLogId;
    private Integer alarmLogDeviceId;
    private Integer alarmLogNodeId;
    private String alarmLogAlarmState;
    /**
     * Typed as Object, so any value may be stored here; its form depends on the caller, and
     * toString prints it through its own toString.
     */
    private Object alarmLogAlarmTime;
    private String alarmLogAlarmCategory;
    private AlarmDeviceDto alarmDevice;
    private AlarmNodeDto alarmNode;
    private AlarmLockDto alarmLock;
    /**
     * Also typed as Object, with no DTO of its own in this class.
     */
    private Object alarmAsset;
    /**
     * A java.util.Date is mutable, and the getter and setter pass the same reference, so a change
     * made through either side shows in this DTO.
     */
    private Date date;

    public Integer getAlarmLogId() {
        return alarmLogId;
    }

    public void setAlarmLogId(Integer alarmLogId) {
        this.alarmLogId = alarmLogId;
    }

    public Integer getAlarmLogDeviceId() {
        return alarmLogDeviceId;
    }

    public void setAlarmLogDeviceId(Integer alarmLogDeviceId) {
        this.alarmLogDeviceId = alarmLogDeviceId;
    }

    public Integer getAlarmLogNodeId() {
        return alarmLogNodeId;
    }

    public void setAlarmLogNodeId(Integer alarmLogNodeId) {
        this.alarmLogNodeId = alarmLogNodeId;
    }

    public String getAlarmLogAlarmState() {
        return alarmLogAlarmState;
    }

    public void setAlarmLogAlarmState(String alarmLogAlarmState) {
        this.alarmLogAlarmState = alarmLogAlarmState;
    }

    public Object getAlarmLogAlarmTime() {
        return alarmLogAlarmTime;
    }

    public void setAlarmLogAlarmTime(Object alarmLogAlarmTime) {
        this.alarmLogAlarmTime = alarmLogAlarmTime;
    }

    public String getAlarmLogAlarmCategory() {
        return alarmLogAlarmCategory;
    }

    public void setAlarmLogAlarmCategory(String alarmLogAlarmCategory) {
        this.alarmLogAlarmCategory = alarmLogAlarmCategory;
    }

    public AlarmDeviceDto getAlarmDevice() {
        return alarmDevice;
    }

    public void setAlarmDevice(AlarmDeviceDto alarmDevice) {
        this.alarmDevice = alarmDevice;
    }

    public AlarmNodeDto getAlarmNode() {
        return alarmNode;
    }

    public void setAlarmNode(AlarmNodeDto alarmNode) {
        this.alarmNode = alarmNode;
    }

    public AlarmLockDto getAlarmLock() {
        return alarmLock;
    }

    public void setAlarmLock(AlarmLockDto alarmLock) {
        this.alarmLock = alarmLock;
    }

    public Object getAlarmAsset() {
        return alarmAsset;
    }

    public void setAlarmAsset(Object alarmAsset) {
        this.alarmAsset = alarmAsset;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * Multi-line dump of every field. Unset fields print as "null" through string concatenation.
     */
    @Override
    public String toString() {
        return "Alarm Log Id : "+alarmLogId+
                "\nAlarm Log Device Id : "+alarmLogDeviceId+
                "\nAlarm Log Node Id : "+alarmLogNodeId+
                "\nAlarm Log Alarm State : "+alarmLogAlarmState+
                "\nAlarm Log Alarm Time : "+alarmLogAlarmTime+
                "\nAlarm Log Alarm Category : "+alarmLogAlarmCategory+
                "\nAlarm Device : "+alarmDevice+
                "\nAlarm Node : "+alarmNode+
                "\nAlarm Lock : "+alarmLock+
                "\nAlarm Asset : "+alarmAsset+
                "\nDate : "+date;
    }
}
