/*
 * Maps one row of the email_log table as a JPA entity, holding an email state, a code, a message
 * and an optional user email settings id. The database supplies both the key and the creation
 * time, so a new instance needs only those four values before it is persisted.
 */
package com.jallebex.gnservice.persistence.dbo;

import com.jallebex.gnservice.persistence.dto.ISharedEnums;

import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table( name = "email_log")
public class EmailLog {

    /**
     * The database identity column assigns this key on insert; until then the primitive field
     * reads 0.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    protected int id;

    /**
     * This column is left out of INSERT and UPDATE statements, so the column default fills it and
     * setCreatedOn never reaches the database. The field holds a value only after the row is read
     * back, and the column definition applies only when the provider generates the schema.
     */
    @Column(name = "created_on", updatable = false, insertable = false,
            columnDefinition = "DATETIME(6) DEFAULT CURRENT_TIMESTAMP(6)")
    @Temporal(javax.persistence.TemporalType.TIMESTAMP)
    protected Date createdOn;

    /**
     * The constant's name is stored, so renaming an eEmailState constant leaves existing rows
     * unmatched.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "state")
    protected ISharedEnums.eEmailState state;

    @Column(name = "code")
    protected String code;

    @Column(name = "message")
    protected String message;
    @Column(name = "user_email_settings_id")
    protected Integer userEmailSettingsId;

    public String getCode() {
        return code;
    }

    public Date getCreatedOn() {
        return createdOn;}

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public ISharedEnums.eEmailState getState() {
        return state;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setState(ISharedEnums.eEmailState state) {
        this.state = state;
    }

    public Integer getUserEmailSettingsId() {
        return userEmailSettingsId;
    }

    public void setUserEmailSettingsId(Integer userEmailSettingsId) {
        this.userEmailSettingsId = userEmailSettingsId;
    }
}
