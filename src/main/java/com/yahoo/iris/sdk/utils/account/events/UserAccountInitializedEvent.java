package com.yahoo.iris.sdk.utils.account.events;

public class UserAccountInitializedEvent {
    public final boolean initialized;
    public final String yid;
    public final String accountName;

    private UserAccountInitializedEvent(boolean initialized, String yid, String accountName) {
        this.initialized = initialized;
        this.yid = yid;
        this.accountName = accountName;
    }

    /**
     * Failure carries no yid or account name, so both fields are null.
     */
    public static UserAccountInitializedEvent createFailed() {
        return new UserAccountInitializedEvent(false, null, null);
    }

    /**
     * Only success sets initialized to true and carries the identity.
     */
    public static UserAccountInitializedEvent createSucceeded(String yid, String accountName) {
        return new UserAccountInitializedEvent(true, yid, accountName);
    }
}
