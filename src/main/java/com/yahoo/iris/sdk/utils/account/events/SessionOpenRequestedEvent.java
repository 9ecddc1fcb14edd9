package com.yahoo.iris.sdk.utils.account.events;

/**
 * Posted to ask the session provider to open the session with the given cookies.
 */
public class SessionOpenRequestedEvent {
    public final String cookies;

    /**
     * The cookie string is kept as given, with no check for null or empty.
     */
    public SessionOpenRequestedEvent(String cookies) {
        this.cookies = cookies;
    }
}
