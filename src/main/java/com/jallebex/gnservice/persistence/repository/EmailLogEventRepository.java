package com.jallebex.gnservice.persistence.repository;

import com.jallebex.gnservice.persistence.dbo.EmailLogEvent;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

/**
 * Repository interface with event e-mail logs
 */
@Repository
public interface EmailLogEventRepository extends JpaRepository<EmailLogEvent, Integer> {

}
