package com.jallebex.gnservice.persistence.repository;

import com.jallebex.gnservice.persistence.dbo.IotPostbackLogDbo;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * Repository interface with Iot postback logs
 */
@Repository
public interface IotPostbackLogRepository extends JpaRepository<IotPostbackLogDbo, Integer>, JpaSpecificationExecutor<IotPostbackLogDbo> {

    /**
     * Get postback with all details
     * @param id postback id
     * @return stored postback with all details
     */
    @Query("SELECT c FROM IotPostbackLogDbo c WHERE c.postbackId = ?1")
    IotPostbackLogDbo findAll(int id);

    /**
     * Load postback details, newest first
     * @param limit requested page size
     * @param offset requested offset
     * @return collection of postback details
     */
    @Query(value = "SELECT * FROM iot_postback_log ORDER BY postback_created_on DESC LIMIT :limit OFFSET :offset", nativeQuery = true)
    List<IotPostbackLogDbo> findAllWithPagination(@Param("limit") int limit, @Param("offset") int offset);
}
