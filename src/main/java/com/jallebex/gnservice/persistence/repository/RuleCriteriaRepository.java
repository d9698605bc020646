/*
 * Gives plain Spring Data JPA CRUD and paging for RuleCriteriaDbo entities keyed by Integer, with
 * no custom queries.
 */
package com.jallebex.gnservice.persistence.repository;

import com.jallebex.gnservice.persistence.dbo.RuleCriteriaDbo;

import org.springframework.data.jpa.repository.JpaRepository;

public interface RuleCriteriaRepository extends JpaRepository<RuleCriteriaDbo, Integer> {



}
