/*
 * Empty model type with no fields or methods; Result keeps lists of it.
 */
package com.jallebex.gnservice.communication.response.models;

public class Domain {
}
