/*
 * Declares an empty public class that holds no state and defines no behaviour.
 */
package com.elranix.gnservice.communication.subscriptions;

public class Unsubscribe {

}
