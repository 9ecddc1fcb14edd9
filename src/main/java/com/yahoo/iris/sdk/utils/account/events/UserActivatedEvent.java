/*
 * Event carrying a yid and the account name of the user that became active.
 */
package com.yahoo.iris.sdk.utils.account.events;

public class UserActivatedEvent {
    public final String yid;
    public final String accountName;

    public UserActivatedEvent(String yid, String accountName) {
        this.yid = yid;
        this.accountName = accountName;
    }
}
