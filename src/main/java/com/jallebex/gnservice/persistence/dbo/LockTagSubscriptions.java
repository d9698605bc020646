/*
 * Maps a row of lock_tag_subscriptions that links a tag id to a subscription id under its own key.
 * It exposes the tag id through ISubscriptionTag, so callers can read it without knowing the
 * concrete table, and toDto copies the row into a TagSubscriptionDto.
 */
package com.jallebex.gnservice.persistence.dbo;

import com.jallebex.gnservice.persistence.dto.TagSubscriptionDto;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/** Lock Tag List */
@Entity
@Table( name = "lock_tag_subscriptions")
public class LockTagSubscriptions implements ISubscriptionTag {

    /**
     * Nothing generates this key, so the caller must set it before persisting.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "tag_subscription_id")
    protected int tagSubscriptionId;

    @Column(name = "tag_id")
    protected Integer tagId;

    /**
     * The field is a primitive, so an entity whose subscription id was never set carries 0 here.
     */
    @Column(name = "subscription_id")
    protected int subscriptionId;

    /**
     * @return the tagSubscriptionId
     */
    public int getTagSubscriptionId() {
        return tagSubscriptionId;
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
     * @param tagSubscriptionId the tagSubscriptionId to set
     */
    public void setTagSubscriptionId(int tagSubscriptionId) {
        this.tagSubscriptionId = tagSubscriptionId;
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
    public TagSubscriptionDto toDto() {
        // A fresh DTO is built on each call. tagId passes through as it is, including null, while
        // the two int fields are copied as primitive values.
        TagSubscriptionDto dto = new TagSubscriptionDto();
        dto.setTagId(tagId);
        dto.setTagSubscriptionId(tagSubscriptionId);
        dto.setSubscriptionId(subscriptionId);
        return dto;
    }
   

}
