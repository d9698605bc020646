/*
 * Tag filter for regular subscriptions: the base class's matching logic, fed from the lock-tag
 * subscription table.
 */
package com.jallebex.gnservice.service;

import com.jallebex.gnservice.persistence.dbo.LockTagSubscriptions;
import com.jallebex.gnservice.persistence.glamrepository.IGlamTagLockRepository;
import com.jallebex.gnservice.persistence.repository.ITagSubscriptionRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LockTagService extends BaseSubscriptionTagService<LockTagSubscriptions> {

    /**
     * The injected repository typed for LockTagSubscriptions is the only difference from the IoT
     * variant, and it sets where interested looks up subscription tags.
     */
    @Autowired
    public LockTagService(IGlamTagLockRepository glamTagLockRepository, ITagSubscriptionRepository<LockTagSubscriptions> lockTagSubscriptionRepository) {
        super(glamTagLockRepository, lockTagSubscriptionRepository);
    }
}
