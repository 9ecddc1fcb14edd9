/*
 * Event reporting whether account initialization succeeded; the private constructor forces callers
 * through the two factories, and only the succeeded one carries a yid and cookies.
 */
package com.yahoo.iris.sdk.utils.account.events;

public class UserAccountInitializedEvent {
    public final boolean initialized;
    public final String yid;
    public final String cookies;

    private UserAccountInitializedEvent(boolean initialized, String yid, String cookies) {
        this.initialized = initialized;
        this.yid = yid;
        this.cookies = cookies;
    }

    /**
     * Failure carries no yid or cookies, so both fields are null.
     */
    public static UserAccountInitializedEvent createFailed() {
        return new UserAccountInitializedEvent(false, null, null);
    }

    /**
     * Passes yid and cookies through unchecked, so either may still be null.
     */
    public static UserAccountInitializedEvent createSucceeded(String yid, String cookies) {
        return new UserAccountInitializedEvent(true, yid, cookies);
    }
}
