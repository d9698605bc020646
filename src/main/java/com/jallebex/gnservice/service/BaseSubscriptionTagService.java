/*
 * Decides whether a subscription should hear about a lock by comparing the tag ids tied to the
 * subscription with the tag ids stored for that lock. Subclasses only choose which
 * tag-subscription table supplies the subscription's tags, and both repositories are injected once
 * and read on every call.
 */
package com.jallebex.gnservice.service;

import com.jallebex.gnservice.persistence.dbo.ISubscriptionTag;
import com.jallebex.gnservice.persistence.dto.ILockIdentifiable;
import com.jallebex.gnservice.persistence.glamdbo.glam_tag_lock;
import com.jallebex.gnservice.persistence.glamrepository.IGlamTagLockRepository;
import com.jallebex.gnservice.persistence.repository.ITagSubscriptionRepository;

import java.util.List;

import org.springframework.util.StringUtils;

public class BaseSubscriptionTagService<T extends ISubscriptionTag> {
    protected final ITagSubscriptionRepository<T> tagSubscriptionRepository;
    protected final IGlamTagLockRepository glamTagLockRepository;

    public BaseSubscriptionTagService(IGlamTagLockRepository glamTagLockRepository, ITagSubscriptionRepository<T> tagSubscriptionRepository) {
        this.glamTagLockRepository = glamTagLockRepository;
        this.tagSubscriptionRepository = tagSubscriptionRepository;
    }

    /**
     * A subscription with no tags accepts every lock. A tagged subscription accepts a lock only
     * when they share at least one tag id: subscription tags {3,7} against lock tags {5,7} give
     * true, and against {5} give false.
     */
    public boolean interested(Integer subscriptionId, ILockIdentifiable identifier) {
        List<T> lockTaggedList = tagSubscriptionRepository.findAllSubscriptionTags(subscriptionId);
        if (lockTaggedList == null || lockTaggedList.isEmpty()) {
            return true;
        }
        // A tagged subscription can never match a message without a lock id, so the lock-tag
        // lookup is skipped.
        if (StringUtils.isEmpty(identifier.getLockId())) {
            return false;
        }
        List<glam_tag_lock> lockTags = glamTagLockRepository.findByLockId(identifier.getLockId());
        if (lockTags == null || lockTags.isEmpty()) {
            return false;
        }

        boolean interested = false;
        for (glam_tag_lock glamTagLock:lockTags ){
            for (ISubscriptionTag subscribeLockTag:lockTaggedList ) {
                // The break leaves only the inner loop and the outer loop keeps running, but
                // interested is never reset to false, so a single match decides the result.
                if (glamTagLock.getPk().getTagId().equals(subscribeLockTag.getTagId())){
                    interested = true;
                    break;
                }
                if (interested) {
                    break;
                }
            }
        }
        return interested;
    }
}
