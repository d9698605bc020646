/*
 * A mutable bean for one GLAM event, with a getter and setter for each field and a nested Point
 * that holds the site's description. It has no logic. Email.sendEmail reads evtMessage, evtTime
 * and lockDesc from it and passes it to EventInformation for the key box, keyholder and site
 * details.
 */
package com.jallebex.gnservice.mq;

/**
 * A GLAM event as GLAM publishes it on RabbitMQ, in JSON. evtType is the notification id and
 * evtTime the event's unix time in seconds.
 */
public class EventLogMessage {

    /**
     * The access point (site) of the event.
     */
    public static class Point {
        /**
         * The only field of Point, which has no other state.
         */
        private String pointDescription;

        public String getPointDescription() {
            return pointDescription;
        }

        public void setPointDescription(String pointDescription) {
            this.pointDescription = pointDescription;
        }
    }

    private String logId;
    /**
     * A primitive int, so it reads 0 until it is set.
     */
    private int evtType;
    private String evtMessage;
    /**
     * An int count of seconds, so it cannot go above Integer.MAX_VALUE. Email converts it into the
     * configured time zone.
     */
    private int evtTime;
    /**
     * A text form of the date kept beside evtTime. Email builds its Date line from evtTime, not
     * from this field.
     */
    private String date;
    private String keyId;
    /**
     * Email's "Key BoxNo" line takes its value from EventInformation, not from this field.
     */
    private String keyBoxNo;
    private String keyholderId;
    /**
     * Spelled with a capital N, unlike KeyDto.keyholderFullname, so mapping by property name
     * treats the two as different properties.
     */
    private String keyholderFullName;
    private String lockId;
    /**
     * Email prints a Lock line only when this is neither null nor empty.
     */
    private String lockDesc;
    private Point point;

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public int getEvtType() {
        return evtType;
    }

    public void setEvtType(int evtType) {
        this.evtType = evtType;
    }

    public String getEvtMessage() {
        return evtMessage;
    }

    public void setEvtMessage(String evtMessage) {
        this.evtMessage = evtMessage;
    }

    public int getEvtTime() {
        return evtTime;
    }

    public void setEvtTime(int evtTime) {
        this.evtTime = evtTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getKeyBoxNo() {
        return keyBoxNo;
    }

    public void setKeyBoxNo(String keyBoxNo) {
        this.keyBoxNo = keyBoxNo;
    }

    public String getKeyholderId() {
        return keyholderId;
    }

    public void setKeyholderId(String keyholderId) {
        this.keyholderId = keyholderId;
    }

    public String getKeyholderFullName() {
        return keyholderFullName;
    }

    public void setKeyholderFullName(String keyholderFullName) {
        this.keyholderFullName = keyholderFullName;
    }

    public String getLockId() {
        return lockId;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public String getLockDesc() {
        return lockDesc;
    }

    public void setLockDesc(String lockDesc) {
        this.lockDesc = lockDesc;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }
}
