/*
 * Carries the full description of a lock: its identity, ownership and deletion flags, and its tag,
 * domain and stakeholder lists. It also holds the lock's type, sharing status, RFID, position,
 * several state strings and lockdown flag. It is a plain bean whose getters and setters store and
 * return values as given, with no checks or derived fields.
 */
package com.jallebex.gnservice.persistence.dto;

import java.util.List;

public class LockDto {

    private String lockId;
    /**
     * The getters are named isIsOwner and isIsDeleted, so JavaBeans introspection sees the
     * properties as isOwner and isDeleted, matching these field names.
     */
    private boolean isOwner;
    private boolean isDeleted;
    private int lastStatusChange;
    /**
     * The list fields start null, not empty, so callers reading tag, domain or stakeHolders must
     * handle null.
     */
    private List<TagDto> tag;
    private List<DomainDto> domain;
    private List<StakeHolderDto> stakeHolders;
    private int type;
    private String shareStatus;
    /**
     * Held as a long, which gives a wider range than the int fields here.
     */
    private long rfId;
    private String description;
    /**
     * Primitive doubles default to 0.0, so an unset position reads the same as a real point at
     * latitude and longitude zero.
     */
    private double longitude;
    private double latitude;
    /**
     * The state values are free-form strings; nothing here limits them to a fixed set.
     */
    private String state;
    private String commissionState;
    private String safeState;
    private boolean inLockDown;
    private String commsInterface;

    /**
     * An explicit no-argument constructor that sets nothing, so every field starts at its Java
     * default (null, false, 0 or 0.0).
     */
    public LockDto(){

    }

    public String getCommsInterface() {
        return commsInterface;
    }

    public void setCommsInterface(String commsInterface) {
        this.commsInterface = commsInterface;
    }

    public String getLockId() {
        return lockId;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public boolean isIsOwner() {
        return isOwner;
    }

    public void setIsOwner(boolean isOwner) {
        this.isOwner = isOwner;
    }

    public boolean isIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public int getLastStatusChange() {
        return lastStatusChange;
    }

    public void setLastStatusChange(int lastStatusChange) {
        this.lastStatusChange = lastStatusChange;
    }

    public List<TagDto> getTag() {
        return tag;
    }

    public void setTag(List<TagDto> tag) {
        this.tag = tag;
    }

    public List<DomainDto> getDomain() {
        return domain;
    }

    public void setDomain(List<DomainDto> domain) {
        this.domain = domain;
    }

    public List<StakeHolderDto> getStakeHolders() {
        return stakeHolders;
    }

    public void setStakeHolders(List<StakeHolderDto> stakeHolders) {
        this.stakeHolders = stakeHolders;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(String shareStatus) {
        this.shareStatus = shareStatus;
    }

    public long getRfId() {
        return rfId;
    }

    public void setRfId(long rfId) {
        this.rfId = rfId;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCommissionState() {
        return commissionState;
    }

    public void setCommissionState(String commissionState) {
        this.commissionState = commissionState;
    }

    public String getSafeState() {
        return safeState;
    }

    public void setSafeState(String safeState) {
        this.safeState = safeState;
    }

    public boolean isInLockDown() {
        return inLockDown;
    }

    public void setInLockDown(boolean inLockDown) {
        this.inLockDown = inLockDown;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
