package com.jallebex.gnservice.persistence.repository;

import com.jallebex.gnservice.persistence.dbo.IoTSubscriptionsHttpSettings;

import java.util.List;

import javax.transaction.Transactional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

/**
 * Repository interface with Iot Subscriptions Settings
 */
@Repository
public interface IotHttpSettingRepository extends JpaRepository<IoTSubscriptionsHttpSettings, Integer> {
    /**
     * Get subscriptions settings
     * @param iotSubscriptionId subscriptions id
     * @return collection of preference values
     */
    List<IoTSubscriptionsHttpSettings> findByIotSubscriptionId(Integer iotSubscriptionId);

    /**
     * Remove settings of a subscription
     * @param iotSubscriptionId subscription id
     */
    @Transactional
    @Modifying
    @Query("DELETE FROM IoTSubscriptionsHttpSettings c WHERE c.iotSubscriptionId = ?1")
    void deleteBySubscriptionId(int iotSubscriptionId);
}
