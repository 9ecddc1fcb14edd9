package com.yahoo.iris.sdk.utils.account.events;

/**
 * Event payload naming the yid and account that logged in.
 */
public class UserLoggedInEvent {
    public final String yid;
    public final String accountName;

    public UserLoggedInEvent(String yid, String accountName) {
        this.yid = yid;
        this.accountName = accountName;
    }
}
