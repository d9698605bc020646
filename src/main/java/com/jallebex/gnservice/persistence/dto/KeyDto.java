/*
 * A bean for one GLAM key, with a getter and setter for each field and no logic. Every scalar
 * field is a String or a boxed type, so any value that is never set stays null rather than 0 or
 * false. Unboxing a getter such as getKeyLimited() into a primitive then throws
 * NullPointerException. tags is kept by reference as given.
 */
package com.jallebex.gnservice.persistence.dto;

import java.util.List;

/**
 * A GLAM key as the GLAM service returns it.
 */
public class KeyDto {

    private String keyId;
    private String keyMode;
    private Boolean keyLimited;
    private Boolean allowACL;
    private String commsInterface;
    private Boolean validated;
    /**
     * The setter stores the given list itself, so later changes to that list show through
     * getTags(), and the list may be null.
     */
    private List<TagDto> tags;
    private String userId;
    /**
     * Spelled with a lowercase n, unlike EventLogMessage.keyholderFullName, so mapping by property
     * name treats the two as different properties.
     */
    private String keyholderFullname;
    private Integer serialNo;
    /**
     * longitude and latitude are separate nullable Doubles, so either one can be set without the
     * other.
     */
    private Double longitude;
    private Double latitude;
    /**
     * An Integer, so a port left unset is null rather than 0.
     */
    private Integer serverPort;
    /**
     * getIsUpdated gives the bean property the name isUpdated, the same as the field. getIsDeleted
     * and getIsTracker below work the same way.
     */
    private Boolean isUpdated;
    private Boolean isDeleted;
    private Boolean isTracker;
    private String transUpdateState;
    /**
     * hwVersion and swVersion are kept as text, so comparing them with compareTo orders them by
     * characters, not by number.
     */
    private String hwVersion;
    private String swVersion;
    /**
     * apn, apnUsername and apnPassword are plain Strings carried with the rest of the key and
     * returned unchanged by their getters.
     */
    private String apn;
    private String apnUsername;
    private String apnPassword;
    /**
     * Text, like EventLogMessage.keyBoxNo, so the value is kept exactly as given.
     */
    private String boxNo;

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getKeyMode() {
        return keyMode;
    }

    public void setKeyMode(String keyMode) {
        this.keyMode = keyMode;
    }

    public Boolean getKeyLimited() {
        return keyLimited;
    }

    public void setKeyLimited(Boolean keyLimited) {
        this.keyLimited = keyLimited;
    }

    public Boolean getAllowACL() {
        return allowACL;
    }

    public void setAllowACL(Boolean allowACL) {
        this.allowACL = allowACL;
    }

    public String getCommsInterface() {
        return commsInterface;
    }

    public void setCommsInterface(String commsInterface) {
        this.commsInterface = commsInterface;
    }

    public Boolean getValidated() {
        return validated;
    }

    public void setValidated(Boolean validated) {
        this.validated = validated;
    }

    public List<TagDto> getTags() {
        return tags;
    }

    public void setTags(List<TagDto> tags) {
        this.tags = tags;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getKeyholderFullname() {
        return keyholderFullname;
    }

    public void setKeyholderFullname(String keyholderFullname) {
        this.keyholderFullname = keyholderFullname;
    }

    public Integer getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(Integer serialNo) {
        this.serialNo = serialNo;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Integer getServerPort() {
        return serverPort;
    }

    public void setServerPort(Integer serverPort) {
        this.serverPort = serverPort;
    }

    public Boolean getIsUpdated() {
        return isUpdated;
    }

    public void setIsUpdated(Boolean isUpdated) {
        this.isUpdated = isUpdated;
    }

    public Boolean getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Boolean getIsTracker() {
        return isTracker;
    }

    public void setIsTracker(Boolean isTracker) {
        this.isTracker = isTracker;
    }

    public String getTransUpdateState() {
        return transUpdateState;
    }

    public void setTransUpdateState(String transUpdateState) {
        this.transUpdateState = transUpdateState;
    }

    public String getHwVersion() {
        return hwVersion;
    }

    public void setHwVersion(String hwVersion) {
        this.hwVersion = hwVersion;
    }

    public String getSwVersion() {
        return swVersion;
    }

    public void setSwVersion(String swVersion) {
        this.swVersion = swVersion;
    }

    public String getApn() {
        return apn;
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    public String getApnUsername() {
        return apnUsername;
    }

    public void setApnUsername(String apnUsername) {
        this.apnUsername = apnUsername;
    }

    public String getApnPassword() {
        return apnPassword;
    }

    public void setApnPassword(String apnPassword) {
        this.apnPassword = apnPassword;
    }

    public String getBoxNo() {
        return boxNo;
    }

    public void setBoxNo(String boxNo) {
        this.boxNo = boxNo;
    }

}
