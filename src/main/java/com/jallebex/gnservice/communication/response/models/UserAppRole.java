/*
 * Declares an empty class with no fields or methods.
 */
package com.jallebex.gnservice.communication.response.models;

public class UserAppRole {
}
