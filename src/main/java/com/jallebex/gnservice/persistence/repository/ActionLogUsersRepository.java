/*
 * Spring Data JPA access to ActionLogUsersDbo rows keyed by Integer, with one list lookup by
 * escalation ID.
 */
package com.jallebex.gnservice.persistence.repository;

import com.jallebex.gnservice.persistence.dbo.ActionLogUsersDbo;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface ActionLogUsersRepository extends JpaRepository<ActionLogUsersDbo, Integer>{

    /**
     * Matches on actionLogEscalationId and returns an empty list when no rows match.
     */
    @Query("SELECT c FROM ActionLogUsersDbo c WHERE c.actionLogEscalationId = ?1")
     List<ActionLogUsersDbo> findUsersByActionId(Integer actionLogEscalationId);
}
