package com.yahoo.iris.lib;

import android.support.annotation.Keep;

/**
 * {@code UserApp} contains settings relevant to a single {@code User} that are related
 * to the app.
 */
@Keep
@SuppressWarnings("unused")
public final class UserApp extends Entity {
    /**
     * @exclude
     */
    static final Factory<UserApp> FACTORY = new Factory<UserApp>() {
        @Override
        public UserApp create(long address) {
            // A zero address means "not found", so get returns null rather than a wrapper.
            return address != 0 ? new UserApp(address) : null;
        }
    };

    /**
     * Wraps a native address.
     *
     * @exclude
     */
    UserApp(long address) {
        super(address);
    }

    /**
     * Retrieve a UserApp entity by key.
     *
     * @param key the entity key
     * @return a UserApp instance for reading or null
     */
    public static UserApp get(Key key) {
        // Looks the settings up by the raw key data; a null key throws before the native call.
        return FACTORY.create(nativeGetQuery(key.getData()));
    }

    @Override
    public final Key getKey() {
        return nativeGetKey(getNativeRef());
    }

    @Override
    public final Key getStableKey() {
        return nativeGetStableKey(getNativeRef());
    }

    @Override
    public final boolean isDeleted() {
        return nativeIsDeleted(getNativeRef());
    }

    @Override
    public final boolean isLocal() {
        return nativeIsLocal(getNativeRef());
    }

    /**
     * The userId of the associated {@code User}.
     */
    public final String getUserId() {
        return nativeGetUserId(getNativeRef());
    }

    /**
     * Gets the most recently viewed item on the home page.
     */
    public final long getHomeLastViewedItemId() {
        return nativeGetHomeLastViewedItemId(getNativeRef());
    }

    /**
     * Gets the time the reaction feed was last read.
     */
    public final long getReactionFeedLastReadTime() {
        return nativeGetReactionFeedLastReadTime(getNativeRef());
    }

    /**
     * Gets the time the update feed was last read.
     */
    public final long getUpdateFeedLastReadTime() {
        return nativeGetUpdateFeedLastReadTime(getNativeRef());
    }

    /**
     * Should "Create team" functionality be denied
     */
    public final boolean getDenyCreateTeam() {
        return nativeGetDenyCreateTeam(getNativeRef());
    }

    /**
     * Does the user have teams (server data)
     */
    public final boolean getHasTeams() {
        // getHasTeams and getLocalHasTeams are read separately and may disagree until local data
        // catches up with the server.
        return nativeGetHasTeams(getNativeRef());
    }

    /**
     * Does the user have teams (local app data)
     */
    public final boolean getLocalHasTeams() {
        return nativeGetLocalHasTeams(getNativeRef());
    }
    // native factory
    private static native long nativeGetQuery(byte[] id);

    // native entry points:
    private native Key nativeGetKey(long address);

    private native Key nativeGetStableKey(long address);

    private native boolean nativeIsDeleted(long address);

    private native boolean nativeIsLocal(long address);

    @Override
    protected final native void nativeDestroy(long address);

    private native String nativeGetUserId(long address);

    private native long nativeGetHomeLastViewedItemId(long address);

    private native long nativeGetReactionFeedLastReadTime(long address);

    private native long nativeGetUpdateFeedLastReadTime(long address);

    private native boolean nativeGetDenyCreateTeam(long address);

    private native boolean nativeGetHasTeams(long address);

    private native boolean nativeGetLocalHasTeams(long address);
}
