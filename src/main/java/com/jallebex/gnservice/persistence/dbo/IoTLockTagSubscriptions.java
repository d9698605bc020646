package com.jallebex.gnservice.persistence.dbo;

import com.jallebex.gnservice.persistence.dto.glam.IoTLockTagSubscriptionDto;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/** IoT Tag List */
@Entity
@Table( name = "iot_lock_tag_subscriptions")
public class IoTLockTagSubscriptions implements ISubscriptionTag {

    /**
     * Not generated, so the id must be set before the row is persisted.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "id")
    protected int id;

    @Column(name = "tag_id")
    protected Integer tagId;

    /**
     * A primitive int, so it reads as 0 when never set.
     */
    @Column(name = "iot_subscriptions_id")
    protected int subscriptionId;

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    @Override
    public Integer getTagId() {
        return tagId;
    }

    /**
     * @return the subscriptionId
     */
    public int getSubscriptionId() {
        return subscriptionId;
    }

    /**
     * @param id the id to set
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    /**
     * @param subscriptionId the subscriptionId to set
     */
    public void setSubscriptionId(int subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    /**
     * Convert this entity to its Data Transfer Object representation.
     */
    public IoTLockTagSubscriptionDto toDto() {
        // Copies fields one to one; tagId may be null in the DTO.
        IoTLockTagSubscriptionDto dto = new IoTLockTagSubscriptionDto();
        dto.setId(id);     
        dto.setTagId(tagId);
        // The field named subscriptionId fills the DTO's iotSubscriptionId.
        dto.setIotSubscriptionId(subscriptionId);
        return dto;
    }
   

}
