/*
 * Spring Data JPA repository for UserSubscribedNotificationDbo rows, which are looked up and
 * deleted by subscriptionId, deleted by userId, and found or updated by iotSubscriptionsId. The
 * modifying methods carry the JTA Transactional annotation, which Spring honours like its own, so
 * each bulk statement runs in a transaction. The subscriptionId and iotSubscriptionsId columns are
 * separate keys, so callers must pick the method that matches the id they hold.
 */
package com.jallebex.gnservice.persistence.repository;

import com.jallebex.gnservice.persistence.dbo.UserSubscribedNotificationDbo;

import java.util.List;

import javax.transaction.Transactional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface UserSubscribedNotificationRepository extends JpaRepository<UserSubscribedNotificationDbo, Integer> {

    @Query("SELECT c FROM UserSubscribedNotificationDbo c WHERE c.subscriptionId = ?1")
    List<UserSubscribedNotificationDbo> findAllBySubscriptionId(int subscriptionId);

    /**
     * Deletes every notification row for the subscription in one statement and reports no row
     * count.
     */
    @Modifying
    @Transactional
    @Query("DELETE FROM UserSubscribedNotificationDbo c WHERE c.subscriptionId = ?1 ")
    void deleteBySubscriptionId(int subscriptionId);

    /**
     * Removes the user's rows across all subscriptions, not just one.
     */
    @Modifying
    @Transactional
    @Query("DELETE FROM UserSubscribedNotificationDbo c WHERE c.userId = ?1")
    void removeByUserId(String userId);

    /**
     * Filters on iotSubscriptionsId, a different column from the subscriptionId used by the other
     * lookup.
     */
    @Query("SELECT c FROM UserSubscribedNotificationDbo c WHERE c.iotSubscriptionsId = ?1")
    List<UserSubscribedNotificationDbo> findByIotSubscriptionId(Integer iotSubscriptionsId);

    /**
     * Updates email and phone of one user's row in the IoT subscription given as the third
     * argument.
     */
    @Transactional
    @Modifying
    @Query("UPDATE UserSubscribedNotificationDbo c SET c.userEmail = ?1, c.userPhoneNo = ?2 WHERE c.iotSubscriptionsId = ?3 AND c.userId = ?4")
    void updateUser(String userEmail, String userPhoneNo, Integer iotSubscriptionsId, String userId);

}
