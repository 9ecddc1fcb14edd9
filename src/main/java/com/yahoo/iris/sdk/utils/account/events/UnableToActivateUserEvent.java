package com.yahoo.iris.sdk.utils.account.events;

/**
 * Posted when the user could not be activated.
 */
public class UnableToActivateUserEvent {
    /**
     * Set when the user cancelled activation, rather than it failing.
     */
    public boolean canceled;
}
