/*
 * Builds a Spring Data JPA specification for SubscriptionOccuranceDbo queries. It always matches
 * the subscription and notification ids, and matches the key, keyholder and lock ids only when
 * they are supplied.
 */
package com.jallebex.gnservice.specification;

import com.jallebex.gnservice.persistence.dbo.SubscriptionOccuranceDbo;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.data.jpa.domain.Specification;
import org.springframework.util.StringUtils;

/**
 * A simple helper class to create search specifications
 */
public class SubscribedSpecification {

	/**
	 * The returned anonymous specification captures all five arguments and reads them each time
	 * its predicate is built.
	 */
	public static Specification<SubscriptionOccuranceDbo> findForEvent(Integer subscribeId, Integer notificationId,
			final String keyId, final String keyholderId, final String lockId) {
		return new Specification<SubscriptionOccuranceDbo>() {
			@Override
			public Predicate toPredicate(Root<SubscriptionOccuranceDbo> root, CriteriaQuery<?> criteria, 
					CriteriaBuilder criteriaBuilder) {

				// Starts from an empty conjunction, which matches every row, then appends equality
				// tests to its expression list.
				Predicate predicate = criteriaBuilder.conjunction();
				predicate.getExpressions().add(criteriaBuilder.equal(root.get("subscriptionId"), subscribeId));
				predicate.getExpressions().add(criteriaBuilder.equal(root.get("notificationId"), notificationId));
				// StringUtils.isEmpty is true for null or "", so such filters are skipped; with
				// keyId "k1" and the others null, three conditions result.
				if(!StringUtils.isEmpty(keyId)) {
					predicate.getExpressions().add(criteriaBuilder.equal(root.get("keyId"), keyId));
				}
				if(!StringUtils.isEmpty(keyholderId)) {
					predicate.getExpressions().add(criteriaBuilder.equal(root.get("keyholderId"),keyholderId));
				}
				if(!StringUtils.isEmpty(lockId)) {
					predicate.getExpressions().add(criteriaBuilder.equal(root.get("lockId"),lockId));
				}
				
				return predicate;
			}
		};
	}
}
