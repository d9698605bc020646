/*
 * Extends the event log message with a keyholder cell number and supplies a lock display name for
 * ILockIdentifiable.
 */
package com.jallebex.gnservice.persistence.dto.glam;

import com.jallebex.gnservice.persistence.dto.ILockIdentifiable;
import com.elranix.glam.mq.EventLogMessage;

import javax.xml.bind.annotation.XmlElement;

import org.springframework.util.StringUtils;

/**
 * Extended KSES event log object
 */
public class GlamEventLogMessage extends EventLogMessage implements ILockIdentifiable {
    /**
     * Bound to the XML element keyholderCellNo.
     */
    @XmlElement(name = "keyholderCellNo")
    String keyholderCellNo;

    @Override
    public String getLockName() {
        // Uses the description when it is neither null nor empty. Otherwise it falls back to the
        // RF id in decimal, e.g. 4711 gives "4711".
        if (!StringUtils.isEmpty(getLockDesc())) {
            return getLockDesc();
        }
        return Long.toString(getLockRfId());
    }

    public String getKeyholderCellNo() {
        return keyholderCellNo;
    }

    public void setKeyholderCellNo(String keyholderCellNo) {
        this.keyholderCellNo = keyholderCellNo;
    }
}
