package com.jallebex.gnservice.persistence.repository;

import com.jallebex.gnservice.persistence.dbo.SubscriptionsHttpSettings;

import java.util.List;

import javax.transaction.Transactional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

/**
 * Repository interface with Subscriptions Settings
 */
@Repository
public interface HttpSettingRepository extends JpaRepository<SubscriptionsHttpSettings, Integer> {
    /**
     * Get subscription settings for subscription
     * @param subscriptionId subscription identifier which setting should be found
     * @return collection of subscription settings
     */
    List<SubscriptionsHttpSettings> findBySubscriptionId(Integer subscriptionId);

    /**
     * Remove settings by subscription identifier
     * @param subscriptionId subscription identifier
     */
    @Transactional
    @Modifying
    @Query("DELETE FROM SubscriptionsHttpSettings c WHERE c.subscriptionId = ?1")
    void deleteBySubscriptionId(int subscriptionId);
}
