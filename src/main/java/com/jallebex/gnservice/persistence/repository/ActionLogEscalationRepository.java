/*
 * Queries and updates ActionLogEscalationDbo rows by action type ID or by table ID, including a
 * soft-delete flag that one lookup filters on.
 */
package com.jallebex.gnservice.persistence.repository;

import com.jallebex.gnservice.persistence.dbo.ActionLogEscalationDbo;

import java.util.Date;
import java.util.List;

import javax.transaction.Transactional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface ActionLogEscalationRepository extends JpaRepository<ActionLogEscalationDbo, Integer>{

    /**
     * Matches on actionTypeId and returns every such row, whether or not it is flagged as deleted.
     */
    @Query("SELECT c FROM ActionLogEscalationDbo c WHERE c.actionTypeId = ?1")
    List<ActionLogEscalationDbo> findByActionLogId(String actionTypeId);

    /**
     * Sets the flag on every row with that action type ID, not just one.
     */
    @Transactional
    @Modifying
    @Query("UPDATE ActionLogEscalationDbo c SET c.deleteCol = ?2 WHERE c.actionTypeId = ?1")
    void updateDeleteCol(String actionTypeId, boolean deleteCol);

    /**
     * Skips rows with deleteCol set; at most one live row per action type may exist, or this
     * single-result lookup fails.
     */
    @Query("SELECT c FROM ActionLogEscalationDbo c WHERE c.actionTypeId = ?1 AND c.deleteCol != 1")
    ActionLogEscalationDbo findByActionLogIdNotDelete(String actionTypeId);

    @Query("SELECT c FROM ActionLogEscalationDbo c WHERE c.actionLogEscalationId = ?1")
    ActionLogEscalationDbo findByTableId(Integer id);

    /**
     * Stores the given time in emailSent for the row with that escalation ID.
     */
    @Transactional
    @Modifying
    @Query("UPDATE ActionLogEscalationDbo c SET c.emailSent = ?2 WHERE c.actionLogEscalationId = ?1")
    void updateTime(Integer id, Date time);

}
