/*
 * Finds NodeSubscriptionsDbo rows by node type alone, by node type plus label, or by
 * iotSubscriptionsId, returning an empty list when none match.
 */
package com.jallebex.gnservice.persistence.repository;

import com.jallebex.gnservice.persistence.dbo.NodeSubscriptionsDbo;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface NodeSubscriptionRepository extends JpaRepository<NodeSubscriptionsDbo,Integer> {

    /**
     * Matches only rows whose label is NULL; labelled rows need findByNodeTypeAndNodeLabel.
     */
    @Query("SELECT c FROM NodeSubscriptionsDbo c WHERE c.nodeType = ?1 AND c.nodeLabel IS NULL")
    List<NodeSubscriptionsDbo> findByNodeTypeOnly(String nodeType);

    /**
     * A null label matches nothing, because an SQL equality test against NULL is never true; use
     * findByNodeTypeOnly for unlabelled rows.
     */
    @Query("SELECT c FROM NodeSubscriptionsDbo c WHERE c.nodeType = ?1 AND c.nodeLabel = ?2")
    List<NodeSubscriptionsDbo> findByNodeTypeAndNodeLabel(String nodeType, String nodeLabel);

    @Query("SELECT c FROM NodeSubscriptionsDbo c WHERE c.iotSubscriptionsId = ?1")
    List<NodeSubscriptionsDbo> findByIotSubscriptionId(Integer iotSubscriptionId);
}
