package com.yahoo.iris.sdk.utils.account.events;

/**
 * Posted to ask the session provider to close the session.
 */
public class SessionCloseRequestedEvent {
}
