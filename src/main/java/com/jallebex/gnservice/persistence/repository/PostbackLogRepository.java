package com.jallebex.gnservice.persistence.repository;

import com.jallebex.gnservice.persistence.dbo.PostbackLogDbo;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

/**
 * Repository interface with postback logs
 */
@Repository
public interface PostbackLogRepository extends JpaRepository<PostbackLogDbo, Integer>, JpaSpecificationExecutor<PostbackLogDbo> {

    /**
     * Get postback details
     * @param id postback identifier
     * @return stored postback details
     */
    @Query("SELECT c FROM PostbackLogDbo c WHERE c.postbackId = ?1")
    PostbackLogDbo findAll(int id);
}
