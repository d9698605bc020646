/*
 * Carries one postback log entry for a subscription: the subscription and postback ids, a success
 * or failure state, the numeric response code, the request and response bodies, and the creation
 * time. The fields are public and also have getters and setters, so callers can use either. It
 * implements Serializable, so instances can be serialized.
 */
package com.jallebex.gnservice.persistence.dto;

import java.io.Serializable;
import java.util.Date;

public class EventCallbackDto implements Serializable {
    /**
     * The int fields start at 0 when never set, so 0 is also what an unset id or response code
     * reads as.
     */
    public int subscriptionId;

    public int postbackId;

    public ISharedEnums.ePostbackState postbackState;

    public int postbackResponseCode;

    /**
     * Exposed as the createdOn property, because getCreatedOn and setCreatedOn read and write this
     * field. Bean-based mapping therefore sees createdOn, not logCreatedOn.
     */
    public Date logCreatedOn;

    public String postbackResponseBody;

    public String postbackRequestBody;

    public int getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(int subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public int getPostbackId() {
        return postbackId;
    }

    public void setPostbackId(int postbackId) {
        this.postbackId = postbackId;
    }

    public ISharedEnums.ePostbackState getPostbackState() {
        return postbackState;
    }

    public void setPostbackState(ISharedEnums.ePostbackState postbackState) {
        this.postbackState = postbackState;
    }

    public int getPostbackResponseCode() {
        return postbackResponseCode;
    }

    public void setPostbackResponseCode(int postbackResponseCode) {
        this.postbackResponseCode = postbackResponseCode;
    }

    public String getPostbackResponseBody() {
        return postbackResponseBody;
    }

    public void setPostbackResponseBody(String postbackResponseBody) {
        this.postbackResponseBody = postbackResponseBody;
    }

    public Date getCreatedOn() {
        return logCreatedOn;
    }

    public void setCreatedOn(Date logCreatedOn) {
        this.logCreatedOn = logCreatedOn;
    }

    public String getPostbackRequestBody() {
        return postbackRequestBody;
    }

    public void setPostbackRequestBody(String postbackRequestBody) {
        this.postbackRequestBody = postbackRequestBody;
    }
}
