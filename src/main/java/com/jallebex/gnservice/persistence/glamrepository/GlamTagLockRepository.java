/*
 * Spring Data JPA repository for tag-lock links. Its query overrides the IGlamTagLockRepository
 * lookup, so callers of that interface get this JPQL.
 */
package com.jallebex.gnservice.persistence.glamrepository;

import com.jallebex.gnservice.persistence.glamdbo.glam_tag_lock;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

/**
 * Repository interface with Tag Lock (DBO - glam_tag_lock)
 */
@Repository
public interface GlamTagLockRepository extends IGlamTagLockRepository, JpaRepository<glam_tag_lock, String> {
    /**
     * Matches lockId inside the composite key pk and returns every link for that lock, or an empty
     * list when there are none.
     */
    @Override
    @Query("SELECT c FROM glam_tag_lock c WHERE c.pk.lockId = ?1")
    List<glam_tag_lock> findByLockId(String lockId);
}
