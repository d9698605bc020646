/*
 * Manages LockSubscriptionDbo rows that pair a lockId with a subscriptionId. It lists them by
 * subscription and bulk-deletes them by subscription or by lock.
 */
package com.jallebex.gnservice.persistence.repository;

import com.jallebex.gnservice.persistence.dbo.LockSubscriptionDbo;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface LockSubscriptionRepository extends JpaRepository<LockSubscriptionDbo, Integer> {

    @Query("SELECT c FROM LockSubscriptionDbo c WHERE c.subscriptionId = ?1")
    List<LockSubscriptionDbo> findAllBySubscriptionId(int subId);

    /**
     * Bulk delete in one statement; entity callbacks and cascades do not run, and loaded entities
     * are not refreshed.
     */
    @Transactional
    @Modifying
    @Query("DELETE FROM LockSubscriptionDbo c WHERE c.subscriptionId = ?1")
    void deleteBySubscriptionId(int id);

    /**
     * Removes this lock's rows from every subscription at once.
     */
    @Transactional
    @Modifying
    @Query("DELETE FROM LockSubscriptionDbo c WHERE c.lockId = ?1")
    void removeByLockId(String lockId);
}
