/*
 * Reads and updates ActionLogDetailsDbo rows through JPQL. It looks rows up by action ID or
 * escalation ID, and makes single-column updates addressed by actionLogDetailsId.
 */
package com.jallebex.gnservice.persistence.repository;

import com.jallebex.gnservice.persistence.dbo.ActionLogDetailsDbo;

import java.util.Date;
import java.util.List;

import javax.transaction.Transactional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface ActionLogDetailsRepository extends JpaRepository<ActionLogDetailsDbo, Integer>{

    /**
     * Returns null when no row matches; the single-entity return type needs at most one row per
     * action ID.
     */
    @Query("SELECT c FROM ActionLogDetailsDbo c WHERE c.actionId = ?1")
    ActionLogDetailsDbo findByActionId(String actionId);

    /**
     * Bulk update run directly against the database, so an entity already loaded in the
     * persistence context keeps its old level until it is reloaded.
     */
    @Transactional
    @Modifying
    @Query("UPDATE ActionLogDetailsDbo c SET c.currentEscalationLevel = ?2 WHERE c.actionLogDetailsId = ?1")
    void updateEscalationLevel(Integer id, Integer level);

    @Query("SELECT c FROM ActionLogDetailsDbo c WHERE c.actionLogEscalationId = ?1")
     List<ActionLogDetailsDbo> findByEscalationId(Integer id);

    /**
     * Writes the given time into the emailSent column; zero matching rows is not an error.
     */
    @Transactional
    @Modifying
    @Query("UPDATE ActionLogDetailsDbo c SET c.emailSent = ?2 WHERE c.actionLogDetailsId = ?1")
    void updateTime(Integer id, Date time);
}
