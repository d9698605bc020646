/*
 * Spring Data JPA access to GlamSystemDetails rows keyed by Integer.
 */
package com.jallebex.gnservice.persistence.glamrepository;

import com.jallebex.gnservice.persistence.glamdbo.GlamSystemDetails;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface GlamSystemDetailsRepository extends JpaRepository<GlamSystemDetails, Integer>{

    /**
     * The query has no filter or limit, so it relies on the table holding at most one row; an
     * empty table yields an empty Optional.
     */
    @Query("SELECT c FROM GlamSystemDetails c")
    Optional<GlamSystemDetails> findFirst();
}
