/*
 * Stand-in for the Pushwoosh push SDK, which no registry serves: what an activity that calls
 * PushFragment.init is told about its push registration.
 */
package com.pushwoosh.fragment;

public interface PushEventListener {

    void doOnRegistered(String registrationId);

    void doOnRegisteredError(String error);

    void doOnUnregistered(String message);

    void doOnUnregisteredError(String error);

    void doOnMessageReceive(String message);
}
