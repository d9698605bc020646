/*
 * Spring Data JPA repository for UserDbo with lookups by username and by userId, plus two bulk
 * JPQL updates keyed by userId that run in a Spring transaction. The updates write straight to the
 * table and bypass any UserDbo instances already loaded.
 */
package com.jallebex.gnservice.persistence.repository;

import com.jallebex.gnservice.persistence.dbo.UserDbo;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface UserRepository extends JpaRepository<UserDbo, Integer> {

    @Query("SELECT c FROM UserDbo c WHERE c.username = ?1")
    UserDbo getUser(String username);

    /**
     * Email is the first argument and userId the second, the reverse of the order the clause
     * reads.
     */
    @Transactional
    @Modifying
    @Query("UPDATE UserDbo c SET c.email = ?1 WHERE c.userId = ?2")
    void updateUserEmail(String email, String userId);

    @Query("SELECT c FROM UserDbo c WHERE c.userId = ?1")
    UserDbo findUserById(String userId);

    /**
     * Rewrites twelve columns in one statement; ?1 to ?13 follow argument order with userId last
     * as the match key, so swapping two same-typed arguments writes values into the wrong columns.
     */
    @Transactional
    @Modifying
    @Query("UPDATE UserDbo c SET c.firstname=?1, c.groupId=?2, c.hasKeys=?3, c.isActive=?4, c.isOwner=?5, c.lastname=?6, " +
            "c.rc=?7, c.rm=?8, c.src=?9, c.token=?10, c.unsafeApCount=?11, c.username=?12 WHERE c.userId =?13 ")
    void updateAllValues(String firstname, int groupId, boolean hasKeys, boolean isActive, boolean isOwner, String lastname,
                         int rc, String rm, String src, String token, int unsafeApCount, String username, String userId);
}
