package com.yahoo.iris.lib;

import android.support.annotation.Keep;

/**
 * {@code TeamPrivate} contains private settings relevant to a single {@code Team}, such as the
 * hidden and notification suspension state.
 */
@Keep
@SuppressWarnings("unused")
public final class TeamPrivate extends Entity {
    /**
     * @exclude
     */
    static final Factory<TeamPrivate> FACTORY = new Factory<TeamPrivate>() {
        @Override
        public TeamPrivate create(long address) {
            // A zero address means "not found", so get returns null rather than a wrapper.
            return address != 0 ? new TeamPrivate(address) : null;
        }
    };

    /**
     * C++ instantiation helper with a native reference value.
     *
     * @exclude
     */
    TeamPrivate(long address) {
        super(address);
    }

    /**
     * Retrieve a TeamPrivate entity by key.
     *
     * @param key the entity key
     * @return a TeamPrivate instance for reading or null
     */
    public static TeamPrivate get(Key key) {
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
     * The ID of the associated {@code Team}.
     */
    public final String getTeamId() {
        // This returns the team ID as a string; getTeam returns the entity itself, or null.
        return nativeGetTeamId(getNativeRef());
    }

    /**
     * Gets the time when the row was created.
     */
    public final long getCreatedTime() {
        return nativeGetCreatedTime(getNativeRef());
    }

    /**
     * Get the timestamp until notifications for the team are suspended for.
     */
    public final long getNotificationsSuspendedUntil() {
        // The value is a raw long from native code; this class adds no unit or "not suspended"
        // marker.
        return nativeGetNotificationsSuspendedUntil(getNativeRef());
    }

    /**
     * Get the is team hidden.
     *
     * @return is team hidden
     */
    public final boolean getHidden() {
        return nativeGetHidden(getNativeRef());
    }

    /**
     * The team these settings belong to.
     */
    public final Team getTeam() {
        return Team.FACTORY.create(nativeGetTeam(getNativeRef()));
    }

    // native factory
    private static native long nativeGetQuery(byte[] localEntityId);

    // native entry points:
    private native Key nativeGetKey(long address);

    private native Key nativeGetStableKey(long address);

    private native boolean nativeIsDeleted(long address);

    private native boolean nativeIsLocal(long address);

    @Override
    protected final native void nativeDestroy(long address);

    private native String nativeGetTeamId(long address);

    private native long nativeGetCreatedTime(long address);

    private native long nativeGetNotificationsSuspendedUntil(long address);

    private native boolean nativeGetHidden(long address);

    private native long nativeGetTeam(long address);
}
