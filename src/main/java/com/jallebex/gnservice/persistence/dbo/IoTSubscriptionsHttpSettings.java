/*
 * JPA entity for table iot_subscriptions_http_settings: one key and value HTTP setting of a given
 * setting type, tied to an IoT subscription and a user by plain id columns. The key is generated
 * by the database, and equals and hashCode compare only that key.
 */
package com.jallebex.gnservice.persistence.dbo;

import com.jallebex.gnservice.persistence.dto.ISharedEnums;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="iot_subscriptions_http_settings")
public class IoTSubscriptionsHttpSettings {
    
    @Id
    @GeneratedValue(strategy=GenerationType.IDENTITY)
    @Column(name="http_header_id")
    protected Integer httpHeaderId;
    
    /**
     * Plain Integer column with no JPA relationship, so the subscription is not loaded or checked
     * to exist.
     */
    @Column(name="iot_subscriptions_id")
    protected Integer iotSubscriptionId; 
    
    @Column(name="user_id")
    protected String userId;   
    
    @Column(name="http_setting_key")
    protected String httpSettingKey;
    
    @Column(name="http_setting_value")
    protected String httpSettingValue;
    
    /**
     * Stored as the constant's name, so renaming a constant stops existing rows from loading,
     * while reordering the constants has no effect.
     */
    @Enumerated(EnumType.STRING)
    @Column(name="http_setting_type")
    protected ISharedEnums.eSettingType httpSettingType;

    /**
     * JPA needs this no-argument constructor to create instances when loading rows.
     */
    public IoTSubscriptionsHttpSettings() {        
    }

    public Integer getHttpHeaderId() {
        return httpHeaderId;
    }

    public void setHttpHeaderId(Integer httpHeaderId) {
        this.httpHeaderId = httpHeaderId;
    }

    public String getHttpSettingKey() {
        return httpSettingKey;
    }

    public void setHttpSettingKey(String httpSettingKey) {
        this.httpSettingKey = httpSettingKey;
    }
    
    public ISharedEnums.eSettingType getHttpSettingType() {
        return httpSettingType;
    }

    public void setHttpSettingType(ISharedEnums.eSettingType httpSettingType) {
        this.httpSettingType = httpSettingType;
    }

    public String getHttpSettingValue() {
        return httpSettingValue;
    }

    public void setHttpSettingValue(String httpSettingValue) {
        this.httpSettingValue = httpSettingValue;
    }

    public Integer getIotSubscriptionId() {
        return iotSubscriptionId;
    }

    public void setIotSubscriptionId(Integer iotSubscriptionId) {
        this.iotSubscriptionId = iotSubscriptionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
    
    @Override
    public int hashCode() {
        // An unsaved instance with a null id hashes to 0; once the id is assigned the hash is the
        // id's own hash, e.g. id 7 gives 7, so the hash changes on insert.
        int hash = 0;
        hash += (httpHeaderId != null ? httpHeaderId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof IoTSubscriptionsHttpSettings)) {
            // Also reached for null, since instanceof is false for null.
            return false;
        }
        IoTSubscriptionsHttpSettings other = (IoTSubscriptionsHttpSettings) object;
        // Two instances with null ids pass this check and count as equal; otherwise the ids must
        // match, e.g. 5 and 5 are equal, 5 and 6 are not.
        if ((this.httpHeaderId == null && other.httpHeaderId != null) || (this.httpHeaderId != null && !this.httpHeaderId.equals(other.httpHeaderId))) {
            return false;
        }
        return true;
    }
}
