package com.jallebex.gnservice.persistence.glamrepository;

import com.jallebex.gnservice.persistence.glamdbo.glam_tag_lock;

import java.util.List;

/**
 * Tag lock accessor
 */
public interface IGlamTagLockRepository {
    /**
     * Find all tag links of a lock
     * @param lockId lock identifier
     * @return collection of tag lock links
     */
    List<glam_tag_lock> findByLockId(String lockId);
}
