/*
 * Supplies a specification that matches every e-mail log row and orders them newest first by
 * creation time.
 */
package com.jallebex.gnservice.specification;

import com.jallebex.gnservice.persistence.dbo.EmailLog;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.data.jpa.domain.Specification;

public class MailLogSpecification {
	public static Specification<EmailLog> viewLogs() {
		return new Specification<EmailLog>() {
			@Override
			public Predicate toPredicate(Root<EmailLog> root, CriteriaQuery<?> criteria,
					CriteriaBuilder criteriaBuilder) {
				// An empty conjunction is always true, so no row is filtered out.
				Predicate predicate = criteriaBuilder.conjunction();
				
				// Ordering is attached to the query itself, and the name must match the entity
				// attribute.
				criteria.orderBy(criteriaBuilder.desc(root.get("createdOn")));

				return predicate;
			}
		};
	}
}
