/*
 * Spring Data repository for glam_user keyed by a string user id. It provides paging and sorting,
 * one native SQL lookup and several derived queries, whose SQL Spring generates from the method
 * names.
 */
package com.jallebex.gnservice.persistence.glamrepository;

import com.jallebex.gnservice.persistence.glamdbo.glam_user;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface GlamUserRepository extends PagingAndSortingRepository<glam_user, String> {

	/**
	 * Native SQL runs directly against krf_user, matching usr_username to the first argument, and
	 * the row is mapped back to glam_user.
	 */
	@Query(value = "SELECT * FROM krf_user WHERE usr_username = ?1", nativeQuery = true)
	glam_user findByUsernameAndpassword(String username, String password);
	
	glam_user findByUsrUsername(String usrUsername);
	
	glam_user findByUsrId(String usrId);

	/**
	 * Derived as a LIKE match, so any user whose username contains the text is returned.
	 */
	List<glam_user> findByUsrUsernameContaining(String usrUsername);
	
	/**
	 * Returns one page, sized and sorted by the Pageable, of users whose username is not null.
	 */
	Page<glam_user> findByUsrUsernameNotNull(Pageable pageable);
}
