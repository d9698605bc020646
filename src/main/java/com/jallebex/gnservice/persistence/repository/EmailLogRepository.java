package com.jallebex.gnservice.persistence.repository;

import com.jallebex.gnservice.persistence.dbo.EmailLog;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

/**
 * Repository interface with e-mail logs
 */
@Repository
public interface EmailLogRepository extends JpaRepository<EmailLog, Integer> {

}
