/*
 * Maps one row of iot_postback_log, which records a postback for an iot subscription: the request
 * body sent, its state, and the response code and body. The database assigns the key and maintains
 * postbackUpdatedOn, while the caller sets the creation time. Equality and hashing rest on the
 * generated key alone.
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

/** Iot Postback Log Data object */
@Entity
@Table(name = "iot_postback_log")
public class IotPostbackLogDbo {
    
    /**
     * This stays null until the identity column assigns it on insert; equals and hashCode read
     * only this field.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "postback_id")
    protected Integer postbackId;
    
    /**
     * JPA writes this column on insert, so the stored value is whatever setPostbackCreatedOn left,
     * or null if it was never called.
     */
    @Temporal(javax.persistence.TemporalType.TIMESTAMP)
    @Column( name = "postback_created_on")
    private Date postbackCreatedOn;
    
    @Column(name = "iot_subscriptions_id")
    private Integer iotSubscriptionsId;
    
    /**
     * The constant's name is saved, so renaming an ePostbackState constant breaks the mapping of
     * rows already stored.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "postback_state")
    protected ISharedEnums.ePostbackState postbackState;

    @Column(name = "postback_response_code")
    private Integer postbackResponseCode;
    
    /**
     * Both bodies are mapped as large objects so that long request and response texts are kept
     * whole.
     */
    @Lob
    @Column(name = "postback_response_body")
    private String postbackResponseBody;
    
    @Lob
    @Column(name = "postback_request_body")
    private String postbackRequestBody;
    
    /**
     * This column is left out of INSERT and UPDATE, so setPostbackUpdatedOn never reaches the
     * database; the field reflects only what was loaded.
     */
    @Temporal(javax.persistence.TemporalType.TIMESTAMP)
    @Column( name = "postback_updated_on", insertable=false, updatable = false)
    private Date postbackUpdatedOn;

    public IotPostbackLogDbo() 
    {
    }
    
    public Integer getIotSubscriptionsId() {
        return iotSubscriptionsId;
    }

    public void setIotSubscriptionsId(Integer iotSubscriptionsId) {
        this.iotSubscriptionsId = iotSubscriptionsId;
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
        // The result equals the key's hash, so key 42 gives 42. Every instance without a key
        // hashes to 0, and the value changes once the key is assigned.
        int hash = 0;
        hash += (postbackId != null ? postbackId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof IotPostbackLogDbo)) {
            // This also covers a null argument, since instanceof is false for null.
            return false;
        }
        IotPostbackLogDbo other = (IotPostbackLogDbo) object;
        // This rejects when exactly one key is null, or when both keys are set and differ. Two
        // instances whose keys are both null pass this test and compare equal.
        if ((this.postbackId == null && other.postbackId != null) || (this.postbackId != null && !this.postbackId.equals(other.postbackId))) {
            return false;
        }
        return true;
    }
}
