/*
 * Maps a row of email_log_iot that pairs an email_log_id key with an optional iot_subscriptions_id
 * value.
 */
package com.jallebex.gnservice.persistence.dbo;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table( name = "email_log_iot")
public class EmailLogIot {

    /**
     * The caller assigns this key because nothing generates it, so setEmailLogId must run before
     * persisting; each key row holds one iot subscription id.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "email_log_id")
    protected int emailLogId;

    @Column(name = "iot_subscriptions_id")
    protected Integer iotSubscriptionsId;

    public int getEmailLogId() {
        return emailLogId;
    }

    public Integer getIotSubscriptionsId() {
        return iotSubscriptionsId;
    }

    public void setEmailLogId(int emailLogId) {
        this.emailLogId = emailLogId;
    }

    public void setIotSubscriptionsId(Integer iotSubscriptionsId) {
        this.iotSubscriptionsId = iotSubscriptionsId;
    }
}
