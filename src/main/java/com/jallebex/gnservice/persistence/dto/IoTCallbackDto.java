/*
 * Carries one IoT postback log entry with the same shape as EventCallbackDto: ids, a success or
 * failure state, the response code, the request and response bodies, and the creation time. Its
 * accessor names match EventCallbackDto, so code that reads one type through those names reads the
 * other the same way.
 */
package com.jallebex.gnservice.persistence.dto;

import java.io.Serializable;
import java.util.Date;

public class IoTCallbackDto implements Serializable {
    /**
     * Read and written through getSubscriptionId and setSubscriptionId, not accessors named after
     * the field.
     */
    public int iotSubscriptionsId;

    public int postbackId;

    public ISharedEnums.ePostbackState postbackState;

    public int postbackResponseCode;

    /**
     * Exposed as the createdOn property through getCreatedOn and setCreatedOn.
     */
    public Date logCreatedOn;

    public String postbackResponseBody;

    /**
     * Unlike the other fields, this one is private, so it can only be reached through its getter
     * and setter.
     */
    private String postbackRequestBody;

    public int getSubscriptionId() {
        return iotSubscriptionsId;
    }

    public void setSubscriptionId(int iotSubscriptionsId) {
        this.iotSubscriptionsId = iotSubscriptionsId;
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
