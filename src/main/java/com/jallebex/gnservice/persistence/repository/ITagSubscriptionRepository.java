package com.jallebex.gnservice.persistence.repository;

import com.jallebex.gnservice.persistence.dbo.ISubscriptionTag;

import java.util.List;

/**
 * Base interface for tag subscription repository
 */
public interface ITagSubscriptionRepository<T extends ISubscriptionTag> {
    /**
     * Find all tags linked with a subscription
     * @param subscriptionId subscription identifier
     * @return collection of tag subscriptions
     */
    List<T> findAllSubscriptionTags(int subscriptionId);
}
