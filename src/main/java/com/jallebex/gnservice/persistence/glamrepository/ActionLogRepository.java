/*
 * Gives Spring Data JPA CRUD and paging access to glam_actionable entities keyed by Integer,
 * adding no queries of its own.
 */
package com.jallebex.gnservice.persistence.glamrepository;

import com.jallebex.gnservice.persistence.glamdbo.glam_actionable;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ActionLogRepository extends JpaRepository<glam_actionable, Integer>{

}
