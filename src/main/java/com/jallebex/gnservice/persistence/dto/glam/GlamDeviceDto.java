package com.jallebex.gnservice.persistence.dto.glam;

import com.jallebex.gnservice.persistence.dto.ILockIdentifiable;
import com.elranix.glam.api.iot.Device;

import org.springframework.util.StringUtils;

/**
 * Extended KSES device object
 */
public class GlamDeviceDto extends Device implements ILockIdentifiable {
    /**
     * Return the first not empty name.
     * @return
     * <ul>
     * <li>Lock description if the lock is set and its description is not empty
     * <li>Device description otherwise, if not empty
     * <li>Device EUI if both descriptions are empty
     * </ul>
     */
    @Override
    public String getLockName() {
        // StringUtils.isEmpty treats null and "" as empty. A whitespace-only description is still
        // returned as is.
        if (getLock() != null && !StringUtils.isEmpty(getLock().getLockDescription())) {
            return getLock().getLockDescription();
        }

        if(!StringUtils.isEmpty(getDeviceDescription())) {
            return getDeviceDescription();
        }

        // This is the last fallback and is returned without any emptiness check.
        return getDeviceEuId();
    }
}
