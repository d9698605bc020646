/*
 * Spring Data JPA repository giving CRUD and paging for glam_event_log rows, looked up by their
 * string log id.
 */
package com.jallebex.gnservice.persistence.glamrepository;

import com.jallebex.gnservice.persistence.glamdbo.glam_event_log;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface GlamEventRepository extends JpaRepository<glam_event_log, String>{

}
