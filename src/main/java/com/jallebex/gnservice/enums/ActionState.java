/*
 * The two acknowledgement states an action can be in.
 */
package com.jallebex.gnservice.enums;

public enum ActionState {	
	
	ACKNOWLEDGED,
	UNACKNOWLEDGED;
}
