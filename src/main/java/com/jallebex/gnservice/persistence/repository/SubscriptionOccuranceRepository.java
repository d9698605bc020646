/*
 * Keeps per-subscription occurrence data in SubscriptionOccuranceDbo rows keyed by a Long soccId.
 * It offers a lookup, a delete, and updates to the receivedNotifications count and the
 * firstOccurred date. Each write is a bulk JPQL statement that joins the caller's transaction if
 * one is open. These statements bypass the persistence context, so entities loaded earlier keep
 * stale values until reloaded.
 */
package com.jallebex.gnservice.persistence.repository;

import com.jallebex.gnservice.persistence.dbo.SubscriptionOccuranceDbo;

import java.util.Date;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface SubscriptionOccuranceRepository extends JpaRepository<SubscriptionOccuranceDbo, Long>, JpaSpecificationExecutor<SubscriptionOccuranceDbo> {

    /**
     * Overloads the inherited findAll with a single-row lookup by soccId, returning null when no
     * row matches.
     */
    @Query("SELECT c FROM SubscriptionOccuranceDbo c WHERE c.soccId = ?1")
    SubscriptionOccuranceDbo findAll(long soccId);

    @Transactional
    @Modifying
    @Query("DELETE FROM SubscriptionOccuranceDbo c WHERE c.soccId = ?1")
    void deleteBySubscriptionId(long id);

    /**
     * Adds one inside the database, so no value is read into Java first: a count of 3 becomes 4,
     * while a NULL count stays NULL under SQL arithmetic.
     */
    @Transactional
    @Modifying
    @Query("UPDATE SubscriptionOccuranceDbo c SET c.receivedNotifications = c.receivedNotifications + 1 WHERE c.soccId = ?1")
    void incrementBySubscriptionId(long id);

    /**
     * Overwrites the count with an absolute value; for example, 0 restarts counting from zero.
     */
    @Transactional
    @Modifying
    @Query("UPDATE SubscriptionOccuranceDbo c SET c.receivedNotifications = ?2 WHERE c.soccId = ?1")
    void updateReceivedCount(long id, int receivedCount);

    // Method to set receivedNotifications back to the given value
    @Transactional
    @Modifying
    @Query("UPDATE SubscriptionOccuranceDbo c SET c.receivedNotifications = ?2 WHERE c.soccId = ?1")
    void resetBySubscriptionId(Long soccId, Integer receivedNotifications);

    /**
     * Stores the given date as firstOccurred for that row.
     */
    @Transactional
    @Modifying
    @Query("UPDATE SubscriptionOccuranceDbo c SET c.firstOccurred = ?2 WHERE c.soccId = ?1")
    void updateFirstOccurrence(Long soccId, Date firstOccurred);

    /**
     * Clears firstOccurred to NULL, in place of storing a date.
     */
    @Transactional
    @Modifying
    @Query("UPDATE SubscriptionOccuranceDbo c SET c.firstOccurred = null WHERE c.soccId = ?1")
    void setColumnToNull(Long soccId);
}
