package com.yahoo.iris.sdk.events;

/**
 * This event signals an unrecoverable error occurred in an activity.
 */
public class UnrecoverableActivityErrorEvent {

    /**
     * Mutable and unset by default, so receivers see zero unless the poster assigns a code.
     */
    public int errorCode;

}
