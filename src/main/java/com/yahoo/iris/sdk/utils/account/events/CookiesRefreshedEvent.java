/*
 * Event carrying a yid together with the cookies refreshed for it.
 */
package com.yahoo.iris.sdk.utils.account.events;

public class CookiesRefreshedEvent {
    public final String yid;
    public final String cookies;

    public CookiesRefreshedEvent(String yid, String cookies) {
        this.yid = yid;
        this.cookies = cookies;
    }
}
