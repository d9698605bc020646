/*
 * Spring Data JPA repository for UserSubscriptionDbo, giving a list of rows per userId, a single
 * row per subscriptionId, and a transactional bulk delete by subscriptionId.
 */
package com.jallebex.gnservice.persistence.repository;

import com.jallebex.gnservice.persistence.dbo.UserSubscriptionDbo;

import java.util.List;

import javax.transaction.Transactional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface UserSubscriptionRepository extends JpaRepository<UserSubscriptionDbo, Integer> {

    @Query("SELECT c FROM UserSubscriptionDbo c WHERE c.userId = ?1")
    List<UserSubscriptionDbo> findUserSubscriptionByUserId(String userId);

    /**
     * Single-result query: null when nothing matches, an exception from Spring Data when several
     * rows share the id.
     */
    @Query("SELECT c FROM UserSubscriptionDbo c WHERE c.subscriptionId = ?1")
    UserSubscriptionDbo findUserSubscriptionBySubscriptionId(int subscriptionId);

    @Transactional
    @Modifying
    @Query("DELETE FROM UserSubscriptionDbo c WHERE c.subscriptionId = ?1")
    void deleteBySubscriptionId(int subscriptionId);
}
