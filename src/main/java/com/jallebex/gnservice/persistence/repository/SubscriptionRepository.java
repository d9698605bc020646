/*
 * Spring Data JPA repository for SubscriptionDbo rows with Integer ids, adding JPQL lookups by
 * subscription id, notification description and notification id, plus a bulk delete and a bulk
 * update keyed by subscription id. The two modifying methods run as JPQL bulk statements inside a
 * Spring transaction, joining the caller's transaction if there is one. Such statements skip
 * entity lifecycle callbacks and do not refresh entities already loaded in the persistence
 * context.
 */
package com.jallebex.gnservice.persistence.repository;

import com.jallebex.gnservice.persistence.dbo.SubscriptionDbo;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface SubscriptionRepository extends JpaRepository<SubscriptionDbo, Integer> {

    /**
     * Declared to return one entity, so a match yields that row, no match yields null, and more
     * than one match makes Spring Data throw.
     */
    @Query("SELECT c FROM SubscriptionDbo c WHERE c.subscriptionId = ?1")
    SubscriptionDbo findAll(int subscriptionId);

    @Query("SELECT c FROM SubscriptionDbo c WHERE c.notificationDesc = ?1")
    List<SubscriptionDbo> findByNotificationDesc(String notificationDesc);

    @Query("SELECT c FROM SubscriptionDbo c WHERE c.notificationId = ?1")
    List<SubscriptionDbo> findByNotificationId(Integer notificationId);

    @Transactional
    @Modifying
    @Query("DELETE FROM SubscriptionDbo c WHERE c.subscriptionId = ?1")
    void deleteBySubscriptionId(int subscriptionId);


    /**
     * Overwrites all six columns in one statement, so callers must pass current values for any
     * field they want to keep; a null timeFrame writes null into that column.
     */
    @Transactional
    @Modifying
    @Query("UPDATE SubscriptionDbo c SET c.notificationDesc = ?2," +
            " c.notificationId = ?3, c.notificationLimit=?4, c.communicationMethod=?5, c.communicationAddress=?6, c.timeFrame=?7" +
            " WHERE c.subscriptionId = ?1")
    void updateSubscription(int subscriptionId, String notificationDesc, int notificationId, int notificationLimit, String communicationMethod, String communicationAddress, Integer timeFrame);
}
