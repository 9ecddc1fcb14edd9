package com.yahoo.iris.sdk.utils.account.events;

/**
 * Posted when the user asks for another login attempt.
 */
public class RetryLoginEvent {
}
