package com.yahoo.iris.lib;

import android.support.annotation.Keep;

/**
 * A single item in {@link TeamList} or {@code TeamListSearch}.
 */
@Keep
@SuppressWarnings("unused")
public final class TeamListResult extends Entity {
    /**
     * @exclude
     */
    static final Factory<TeamListResult> FACTORY = new Factory<TeamListResult>() {
        @Override
        public TeamListResult create(long address) {
            // A zero address means "no row", so callers get null instead of a wrapper around an
            // invalid pointer.
            return address != 0 ? new TeamListResult(address) : null;
        }
    };

    /**
     * Wraps a native address.
     *
     * @exclude
     */
    TeamListResult(long address) {
        super(address);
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
     * Gets the type of result this object represents.
     */
    public final String getType() {
        // The type is an untyped string from native code; callers compare it to decide which of
        // team, group or user is set.
        return nativeGetType(getNativeRef());
    }

    /**
     * Gets the team, or null if there is none.
     */
    public final Team getTeam() {
        // The native side returns an address; the team factory maps zero to null, which is how a
        // row without a team reports none.
        return Team.FACTORY.create(nativeGetTeam(getNativeRef()));
    }

    /**
     * Gets the group, or null if there is none.
     */
    public final Group getGroup() {
        return Group.FACTORY.create(nativeGetGroup(getNativeRef()));
    }

    /**
     * Gets the user, or null if there is none.
     */
    public final User getUser() {
        return User.FACTORY.create(nativeGetUser(getNativeRef()));
    }

    // native entry points:
    private native Key nativeGetKey(long nativeId);

    private native Key nativeGetStableKey(long nativeId);

    private native boolean nativeIsDeleted(long nativeId);

    private native boolean nativeIsLocal(long nativeId);

    private native String nativeGetType(long nativeId);

    private native long nativeGetTeam(long nativeId);

    private native long nativeGetGroup(long nativeId);

    private native long nativeGetUser(long nativeId);

    @Override
    protected final native void nativeDestroy(long nativeId);
}
