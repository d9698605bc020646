/*
 * Maps a row of email_log_event that pairs an email_log_id key with an optional subscription id.
 */
package com.jallebex.gnservice.persistence.dbo;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table( name = "email_log_event")
public class EmailLogEvent {

    /**
     * Nothing generates this key, so setEmailLogId must be called before persisting, and each key
     * holds one subscription id.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "email_log_id")
    protected int emailLogId;

    @Column(name = "subscription_id")
    protected Integer subscriptionId;

    public int getEmailLogId() {
        return emailLogId;
    }

    public Integer getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(Integer subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public void setEmailLogId(int emailLogId) {
        this.emailLogId = emailLogId;
    }
}
