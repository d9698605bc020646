/*
 * Finds GnNotificationDbo rows by description or by ID, and deletes them by ID, through JPQL.
 */
package com.jallebex.gnservice.persistence.repository;

import com.jallebex.gnservice.persistence.dbo.GnNotificationDbo;

import javax.transaction.Transactional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

public interface GnNotificationRepository extends JpaRepository<GnNotificationDbo, Integer> {

    /**
     * Returns null when no description matches; descriptions must be unique for this single-result
     * lookup to succeed.
     */
    @Query("SELECT c FROM GnNotificationDbo c WHERE c.notificationDesc = ?1")
    GnNotificationDbo findNotificationIdByName(String name);

    @Query("SELECT c FROM GnNotificationDbo c WHERE c.notificationId = ?1")
    GnNotificationDbo findNotificationById(int id);

    /**
     * Deleting an ID that has no row removes nothing and raises no error.
     */
    @Transactional
    @Modifying
    @Query("DELETE FROM GnNotificationDbo c WHERE c.notificationId = ?1")
    void deleteByNotificationId(int id);

}
