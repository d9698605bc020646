/*
 * Tag filter for IoT subscriptions that reuses the base class's tag matching, with the IoT
 * lock-tag subscription table as the source of subscription tags.
 */
package com.jallebex.gnservice.service;

import com.jallebex.gnservice.persistence.dbo.IoTLockTagSubscriptions;
import com.jallebex.gnservice.persistence.glamrepository.IGlamTagLockRepository;
import com.jallebex.gnservice.persistence.repository.ITagSubscriptionRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class IotLockTagService extends BaseSubscriptionTagService<IoTLockTagSubscriptions>{


    /**
     * Spring injects the repository typed for IoTLockTagSubscriptions, which decides which table
     * interested reads.
     */
    @Autowired
    public IotLockTagService(IGlamTagLockRepository glamTagLockRepository, ITagSubscriptionRepository<IoTLockTagSubscriptions> ioTLockTagSubscriptionRepository) {
        super(glamTagLockRepository, ioTLockTagSubscriptionRepository);
    }

}
