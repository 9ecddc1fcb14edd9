package com.yahoo.iris.sdk.utils.account.events;

/**
 * Posted when the session reports that the user must activate first.
 */
public class UserMustActivateEvent {
}
