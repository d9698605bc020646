/*
 * Maps one row of postback_log, which keeps for a subscription a postback's request body, state,
 * response code and response body, along with creation and update times. The key and
 * postbackUpdatedOn come from the database, while postbackCreatedOn is whatever the caller set.
 * equals and hashCode depend only on the generated key.
 */
package com.jallebex.gnservice.persistence.dbo;

import com.jallebex.gnservice.persistence.dto.ISharedEnums;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/** Postback Log Data object */
@Entity
@Table(name = "postback_log")
public class PostbackLogDbo {
    
    /**
     * The identity column assigns this on insert, and it is null before then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "postback_id")
    protected Integer postbackId;
    
    /**
     * This is written on insert like any plain column, so it must be set with setPostbackCreatedOn
     * before persisting to be recorded.
     */
    @Temporal(javax.persistence.TemporalType.TIMESTAMP)
    @Column( name = "postback_created_on")
    private Date postbackCreatedOn;
    
    @Column(name = "subscription_id")
    private Integer subscriptionId;
    
    /**
     * The value is stored by constant name, so renaming an ePostbackState constant detaches stored
     * rows from it.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "postback_state")
    protected ISharedEnums.ePostbackState postbackState;

    @Column(name = "postback_response_code")
    private Integer postbackResponseCode;
    
    /**
     * The body is mapped as a large object so that long response texts are kept whole.
     */
    @Lob
    @Column(name = "postback_response_body")
    private String postbackResponseBody;
    
    @Lob
    @Column(name = "postback_request_body")
    private String postbackRequestBody;
    
    /**
     * insertable and updatable are false, so only the database writes this column, and
     * setPostbackUpdatedOn changes only the in-memory copy.
     */
    @Temporal(javax.persistence.TemporalType.TIMESTAMP)
    @Column( name = "postback_updated_on", insertable=false, updatable = false)
    private Date postbackUpdatedOn;

    public PostbackLogDbo()
    {
    }

    public Integer getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(Integer subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public Date getPostbackCreatedOn() {
        return postbackCreatedOn;
    }

    public void setPostbackCreatedOn(Date postbackCreatedOn) {
        this.postbackCreatedOn = postbackCreatedOn;
    }

    public Integer getPostbackId() {
        return postbackId;
    }

    public void setPostbackId(Integer postbackId) {
        this.postbackId = postbackId;
    }

    public String getPostbackRequestBody() {
        return postbackRequestBody;
    }

    public void setPostbackRequestBody(String postbackRequestBody) {
        this.postbackRequestBody = postbackRequestBody;
    }
    
    public String getPostbackResponseBody() {
        return postbackResponseBody;
    }

    public void setPostbackResponseBody(String postbackResponseBody) {
        this.postbackResponseBody = postbackResponseBody;
    }

    public Integer getPostbackResponseCode() {
        return postbackResponseCode;
    }

    public void setPostbackResponseCode(Integer postbackResponseCode) {
        this.postbackResponseCode = postbackResponseCode;
    }

    public ISharedEnums.ePostbackState getPostbackState() {
        return postbackState;
    }

    public void setPostbackState(ISharedEnums.ePostbackState postbackState) {
        this.postbackState = postbackState;
    }

    public Date getPostbackUpdatedOn() {
        return postbackUpdatedOn;
    }

    public void setPostbackUpdatedOn(Date postbackUpdatedOn) {
        this.postbackUpdatedOn = postbackUpdatedOn;
    }

    @Override
    public int hashCode() {
        // Starting from 0 and adding the key's hash makes the result equal that hash: key 7 yields
        // 7, and a null key yields 0.
        int hash = 0;
        hash += (postbackId != null ? postbackId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PostbackLogDbo)) {
            // This also covers a null argument, since instanceof is false for null.
            return false;
        }
        PostbackLogDbo other = (PostbackLogDbo) object;
        // This returns false when only this key is null, or when this key is set and differs from
        // the other. With both keys null, neither test fires and the result is true.
        if ((this.postbackId == null && other.postbackId != null) || (this.postbackId != null && !this.postbackId.equals(other.postbackId))) {
            return false;
        }
        return true;
    }
}
