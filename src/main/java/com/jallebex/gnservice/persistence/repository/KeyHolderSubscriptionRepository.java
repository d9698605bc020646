/*
 * Manages KeyHolderSubscriptionDbo rows that pair a userId with a subscriptionId. It lists them by
 * subscription and bulk-deletes them by subscription or by user.
 */
package com.jallebex.gnservice.persistence.repository;

import com.jallebex.gnservice.persistence.dbo.KeyHolderSubscriptionDbo;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface KeyHolderSubscriptionRepository extends JpaRepository<KeyHolderSubscriptionDbo, Integer> {

    @Query("SELECT c FROM KeyHolderSubscriptionDbo c WHERE c.subscriptionId = ?1")
    List<KeyHolderSubscriptionDbo> findAllBySubscriptionId(int subId);

    /**
     * Bulk JPQL delete: one statement removes every matching row, skips entity lifecycle callbacks
     * and cascades, and leaves already-loaded entities unchanged.
     */
    @Transactional
    @Modifying
    @Query("DELETE FROM KeyHolderSubscriptionDbo c WHERE c.subscriptionId = ?1")
    void deleteBySubscriptionId(int id);

    /**
     * Removes this user's rows across all subscriptions at once.
     */
    @Transactional
    @Modifying
    @Query("DELETE FROM KeyHolderSubscriptionDbo c WHERE c.userId = ?1")
    void removeByUserId(String id);
}
