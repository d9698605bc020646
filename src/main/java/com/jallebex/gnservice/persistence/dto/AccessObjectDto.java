/*
 * Empty data holder with no fields or methods, so it carries no state.
 */
package com.jallebex.gnservice.persistence.dto;

public class AccessObjectDto {
}
