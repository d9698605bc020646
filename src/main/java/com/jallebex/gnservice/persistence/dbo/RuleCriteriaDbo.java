/*
 * JPA entity mapped to the rule_criteria table. Each row holds a limit and a count for one user,
 * under a primary key generated by the database. Plain getters and setters expose them, and the id
 * accessors are named getRuleCriteria and setRuleCriteria.
 */
package com.jallebex.gnservice.persistence.dbo;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "rule_criteria")
public class RuleCriteriaDbo {
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "rule_criteria_id")
    protected int ruleCriteriaId;

    /**
     * Marked non-optional, unlike the user id columns in the other entities here.
     */
    @Basic(optional = false)
    @Column(name = "user_id")
    protected String userId;
    
    /**
     * Primitive int, so it reads as 0 when never set.
     */
    @Column(name = "limit")
    protected int limit;

    @Column(name = "count")
    protected int count;

    /**
     * Returns the generated primary key, which is 0 before insert.
     */
    public int getRuleCriteria() {
		return ruleCriteriaId;
	}

	public String getUserId() {
		return userId;
	}

	public int getLimit() {
		return limit;
	}

	public int getCount() {
		return count;
	}

	public void setRuleCriteria(int ruleCriteria) {
		this.ruleCriteriaId = ruleCriteria;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	public void setLimit(int limit) {
		this.limit = limit;
	}
	
	public void setCount(int count) {
		this.count = count;
	}

}
