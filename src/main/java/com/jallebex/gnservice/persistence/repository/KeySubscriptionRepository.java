/*
 * Manages KeySubscriptionDbo rows that pair a keyId with a subscriptionId. It lists them by
 * subscription and bulk-deletes them by subscription or by key.
 */
package com.jallebex.gnservice.persistence.repository;

import com.jallebex.gnservice.persistence.dbo.KeySubscriptionDbo;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface KeySubscriptionRepository extends JpaRepository<KeySubscriptionDbo, Integer> {

    @Query("SELECT c FROM KeySubscriptionDbo c WHERE c.subscriptionId = ?1")
    List<KeySubscriptionDbo> findAllBySubscriptionId(int subId);

    /**
     * Bulk delete in one statement; entity callbacks and cascades do not run, and loaded entities
     * are not refreshed.
     */
    @Transactional
    @Modifying
    @Query("DELETE FROM KeySubscriptionDbo c WHERE c.subscriptionId = ?1")
    void deleteBySubscriptionId(int id);
    /**
     * Removes this key's rows from every subscription at once.
     */
    @Transactional
    @Modifying
    @Query("DELETE FROM KeySubscriptionDbo c WHERE c.keyId = ?1")
    void removeByKeyId(String keyId);
}
