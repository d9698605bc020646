/*
 * Exposes a lock identifier and a display name for that lock.
 */
package com.jallebex.gnservice.persistence.dto;

/**
 * Lock accessor interface
 */
public interface ILockIdentifiable {
    String getLockId();
    String getLockName();
}
