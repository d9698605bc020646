package com.jallebex.gnservice.persistence.repository;

import com.jallebex.gnservice.persistence.dbo.LockTagSubscriptions;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * Links between subscriptions and tags. findAllBySubscriptionId and findAllSubscriptionTags run
 * the same query; the second fulfils ITagSubscriptionRepository. The delete methods are bulk JPQL
 * deletes. They skip entity lifecycle callbacks and cascades, leave already loaded entities in the
 * persistence context, and do nothing when no row matches.
 */
@Repository
public interface LockTagSubscriptionRepository extends
        JpaRepository<LockTagSubscriptions, Integer>,
        ITagSubscriptionRepository<LockTagSubscriptions> {
    /**
     * Find all subscription for subscription identification
     *
     * @param id subscription identifier
     * @return collection of tags which linked with subscription
     */
    @Query("SELECT c FROM LockTagSubscriptions c WHERE c.subscriptionId = ?1")
    List<LockTagSubscriptions> findAllBySubscriptionId(int id);

    /**
     * Find all tags linked with a subscription
     *
     * @param id subscription identifier
     * @return collection of tag subscriptions
     */
    @Override
    @Query("SELECT c FROM LockTagSubscriptions c WHERE c.subscriptionId = ?1")
    List<LockTagSubscriptions> findAllSubscriptionTags(int id);

    /**
     * Remove tags from subscription
     *
     * @param id subscription identifier
     */
    @Transactional
    @Modifying
    @Query("DELETE FROM LockTagSubscriptions c WHERE c.subscriptionId = ?1")
    void deleteBySubscriptionId(int id);

    /**
     * Remove subscription from tag
     *
     * @param id tag identifier
     */
    @Transactional
    @Modifying
    @Query("DELETE FROM LockTagSubscriptions c WHERE c.tagId = ?1")
    void removeByTagId(int id);

    /**
     * Remove tag subscription by identifier
     *
     * @param id tag subscription identifier
     */
    @Transactional
    @Modifying
    @Query("DELETE FROM LockTagSubscriptions c WHERE c.tagSubscriptionId = ?1")
    void removeByTagSubscriptionId(int id);
}
