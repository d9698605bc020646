package com.jallebex.gnservice.persistence.repository;

import com.jallebex.gnservice.persistence.dbo.IoTLockTagSubscriptions;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * Iot Lock Subscription tag
 */
@Repository
public interface IoTLockTagSubscriptionRepository
        extends JpaRepository<IoTLockTagSubscriptions, Integer>,
        ITagSubscriptionRepository<IoTLockTagSubscriptions>{
    /**
     * Find all subscription for subscription identification
     *
     * @param id subscription identifier
     * @return collection of tags which linked with subscription
     */
    @Query("SELECT c FROM IoTLockTagSubscriptions c WHERE c.subscriptionId = ?1")
    List<IoTLockTagSubscriptions> findAllBySubscriptionId(int id);

    /**
     * Find all tags linked with a subscription
     *
     * @param id subscription identifier
     * @return collection of tag subscriptions
     */
    @Override
    @Query("SELECT c FROM IoTLockTagSubscriptions c WHERE c.subscriptionId = ?1")
    List<IoTLockTagSubscriptions> findAllSubscriptionTags(int id);

    /**
     * Remove tags from subscription
     *
     * @param id subscription identifier
     */
    @Transactional
    @Modifying
    @Query("DELETE FROM IoTLockTagSubscriptions c WHERE c.subscriptionId = ?1")
    void deleteBySubscriptionId(int id);

    /**
     * Remove subscription from tag
     *
     * @param id tag identifier
     */
    @Transactional
    @Modifying
    @Query("DELETE FROM IoTLockTagSubscriptions c WHERE c.tagId = ?1")
    void removeByTagId(int id);

    /**
     * Remove tag subscription by identifier
     *
     * @param id tag subscription identifier
     */
    @Transactional
    @Modifying
    @Query("DELETE FROM IoTLockTagSubscriptions c WHERE c.id = ?1")
    void removeById(int id);
}
