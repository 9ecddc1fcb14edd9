/*
 * Mutable event holding an error code and message for a failed login.
 */
package com.yahoo.iris.sdk.utils.account.events;

public class UserLoggedInErrorEvent {
    public int errorCode;
    public String errorMessage;
}
