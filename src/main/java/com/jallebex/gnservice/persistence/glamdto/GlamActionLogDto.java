/*
 * Carries one action log record as a mutable bean: a public no-argument constructor plus a getter
 * and setter for each of its sixteen private fields, with no validation, copying or derived
 * values. Every field has a reference type, so any of them stays null until its setter is called,
 * and callers must check for null before unboxing the numeric ones.
 */
package com.jallebex.gnservice.persistence.glamdto;

import java.sql.Date;

public class GlamActionLogDto {

    private String actionId;
    /**
     * The underscore is kept in the accessor names getAction_type and setAction_type, so JavaBeans
     * introspection exposes this property as action_type rather than actionType.
     */
    private String action_type;
    private String accessObjectId;
    private String accessPointId;
    private String usrId;
    private String actionState;
    private String changedBy;
    /**
     * Uses java.sql.Date, the JDBC type for an SQL DATE value, rather than java.util.Date.
     */
    private Date changeOn;
    private String stakeholderId;
    private String transactionId;
    /**
     * Boxed Byte, so an unset flag reads as null rather than zero, and unboxing it before it is
     * set throws NullPointerException.
     */
    private Byte clearable;
    private Integer timeActionLogged;
    private String lastChangedBy;
    private Integer assetId;
    private Integer nodeId;
    private Integer deviceId;

    public GlamActionLogDto() {
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getAction_type() {
        return action_type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public String getAccessObjectId() {
        return accessObjectId;
    }

    public void setAccessObjectId(String accessObjectId) {
        this.accessObjectId = accessObjectId;
    }

    public String getAccessPointId() {
        return accessPointId;
    }

    public void setAccessPointId(String accessPointId) {
        this.accessPointId = accessPointId;
    }

    public String getUsrId() {
        return usrId;
    }

    public void setUsrId(String usrId) {
        this.usrId = usrId;
    }

    public String getActionState() {
        return actionState;
    }

    public void setActionState(String actionState) {
        this.actionState = actionState;
    }

    public String getChangedBy() {
        return changedBy;
    }

    public void setChangedBy(String changedBy) {
        this.changedBy = changedBy;
    }

    /**
     * Returns the stored Date reference itself with no copy, so changing the returned object
     * through its setters also changes this record's value.
     */
    public Date getChangeOn() {
        return changeOn;
    }

    public void setChangeOn(Date changeOn) {
        this.changeOn = changeOn;
    }

    public String getStakeholderId() {
        return stakeholderId;
    }

    public void setStakeholderId(String stakeholderId) {
        this.stakeholderId = stakeholderId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public Byte getClearable() {
        return clearable;
    }

    public void setClearable(Byte clearable) {
        this.clearable = clearable;
    }

    public Integer getTimeActionLogged() {
        return timeActionLogged;
    }

    public void setTimeActionLogged(Integer timeActionLogged) {
        this.timeActionLogged = timeActionLogged;
    }

    public String getLastChangedBy() {
        return lastChangedBy;
    }

    public void setLastChangedBy(String lastChangedBy) {
        this.lastChangedBy = lastChangedBy;
    }

    public Integer getAssetId() {
        return assetId;
    }

    public void setAssetId(Integer assetId) {
        this.assetId = assetId;
    }

    public Integer getNodeId() {
        return nodeId;
    }

    public void setNodeId(Integer nodeId) {
        this.nodeId = nodeId;
    }

    public Integer getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
    }

}
