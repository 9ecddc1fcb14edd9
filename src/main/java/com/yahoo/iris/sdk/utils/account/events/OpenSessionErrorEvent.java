package com.yahoo.iris.sdk.utils.account.events;

/**
 * Posted when the session could not be opened.
 */
public class OpenSessionErrorEvent {
}
