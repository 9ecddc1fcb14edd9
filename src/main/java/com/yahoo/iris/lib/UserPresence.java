package com.yahoo.iris.lib;

/**
 * Follows whether a user is active and when the user was last active, until it is closed.
 */
public final class UserPresence extends ScopedObject {

    /**
     * Native tracking starts here and lasts until onDestroy frees the native object.
     */
    public UserPresence(Key user) {
        setNativeRef(Actions.nativeInitUserPresence(user.getData()));
    }

    public final boolean isUserPresenceActive() {
        return Actions.nativeGetUserPresenceActive(getNativeRef());
    }

    /** Milliseconds since the epoch; 0 when unknown. */
    public final long getLastActiveTime() {
        return Actions.nativeGetUserPresenceLastActiveTime(getNativeRef());
    }

    @Override
    protected void onDestroy(long ref) {
        Actions.nativeDestroyUserPresence(ref);
    }
}
