package com.jallebex.gnservice.persistence.glamrepository;

import com.jallebex.gnservice.persistence.glamdbo.glam_tag;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

/**
 * Tag repository (DBO - glam_tag)
 */
@Repository
public interface GlamTagRepository extends JpaRepository<glam_tag, Integer> {
}
