package com.jallebex.gnservice.persistence.repository;

import com.jallebex.gnservice.persistence.dbo.EmailLogIot;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

/**
 * Repository interface with Iot e-mail logs
 */
@Repository
public interface EmailLogIotRepository extends JpaRepository<EmailLogIot, Integer> {

}
