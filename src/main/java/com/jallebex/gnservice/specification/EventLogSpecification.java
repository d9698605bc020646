/*
 * Supplies a specification that matches every postback log row and orders them newest first by
 * creation time.
 */
package com.jallebex.gnservice.specification;

import com.jallebex.gnservice.persistence.dbo.PostbackLogDbo;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.data.jpa.domain.Specification;

public class EventLogSpecification {

	public static Specification<PostbackLogDbo> viewLogs() {
		return new Specification<PostbackLogDbo>() {
			@Override
			public Predicate toPredicate(Root<PostbackLogDbo> root, CriteriaQuery<?> criteria,
					CriteriaBuilder criteriaBuilder) {
				// An empty conjunction is always true, so no row is filtered out.
				Predicate predicate = criteriaBuilder.conjunction();
				
				// Sorting is set on the query as a side effect, and the name must match the entity
				// attribute.
				criteria.orderBy(criteriaBuilder.desc(root.get("postbackCreatedOn")));

				return predicate;
			}
		};
	}

}
