package com.yahoo.iris.sdk.utils.account.events;

/**
 * Event payload naming the yid and the cookies of the account that logged in.
 */
public class UserLoggedInEvent {
    public final String yid;
    public final String cookies;

    public UserLoggedInEvent(String yid, String cookies) {
        this.yid = yid;
        this.cookies = cookies;
    }
}
