/*
 * Reads and updates per-user NotificationSettingsDbo rows through JPQL. JpaSpecificationExecutor
 * also lets callers build criteria queries at runtime.
 */
package com.jallebex.gnservice.persistence.repository;

import com.jallebex.gnservice.persistence.dbo.NotificationSettingsDbo;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

public interface NotificationSettingsRepository extends JpaRepository<NotificationSettingsDbo, Integer>, JpaSpecificationExecutor<NotificationSettingsDbo> {

    @Query("SELECT c FROM NotificationSettingsDbo c WHERE c.userId = ?1")
    List<NotificationSettingsDbo> findByUserId(String userId);

    /**
     * Returns null when the user has no setting for that notification; more than one match makes
     * the lookup fail.
     */
    @Query("SELECT c FROM NotificationSettingsDbo c WHERE c.userId = ?1 AND c.notificationId = ?2")
    NotificationSettingsDbo findByUserIdAndNotificationId(String userId, int notificationId);

    /**
     * Parameter positions differ from the SET order, with ?4 being notificationId in the WHERE
     * clause and ?5 notificationLimit; for example, (u1, addr, SMS, 7, 3) sets limit 3 on user
     * u1's notification 7.
     */
    @Transactional
    @Modifying
    @Query("UPDATE NotificationSettingsDbo c SET c.address = ?2, c.communicationType = ?3, c.notificationLimit = ?5 WHERE c.userId = ?1 AND c.notificationId = ?4")
    void updateAddressAndCommsType(String userId, String address, String communicationType, int notificationId, int notificationLimit);

}
