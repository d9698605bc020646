package com.jallebex.gnservice.persistence.dbo;

/**
 *   interface to provide access to Subscription tag objects.
 */
public interface ISubscriptionTag {

    /**
     * May return null, because implementations map tag_id to an Integer.
     */
    Integer getTagId();
}
