/*
 * Declares no fields or methods; LockDto keeps lists of it.
 */
package com.jallebex.gnservice.persistence.dto;

public class StakeHolderDto {

}
