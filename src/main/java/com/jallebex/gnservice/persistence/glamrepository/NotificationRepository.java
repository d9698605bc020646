/*
 * Gives Spring Data JPA CRUD and paging access to glam_notification entities keyed by Integer,
 * adding no queries of its own.
 */
package com.jallebex.gnservice.persistence.glamrepository;

import com.jallebex.gnservice.persistence.glamdbo.glam_notification;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface NotificationRepository extends JpaRepository<glam_notification, Integer>{

}
