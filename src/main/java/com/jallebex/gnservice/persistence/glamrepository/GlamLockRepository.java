package com.jallebex.gnservice.persistence.glamrepository;

import com.jallebex.gnservice.persistence.glamdbo.glam_lock;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

/**
 * Repository interface with Locks (DBO - glam_lock)
 */
@Repository
public interface GlamLockRepository extends JpaRepository<glam_lock, String> {
    /**
     * Get lock by lock identifier
     * @param id lock identifier
     * @return lock
     */
    @Query("SELECT c FROM glam_lock c WHERE c.lockId = ?1")
    glam_lock findByLockId(String id);
}
