package com.yahoo.iris.lib;

import android.support.annotation.Keep;

@Keep
@SuppressWarnings("unused")
public final class TeamMember extends Entity {
    /**
     * @exclude
     */
    static final Factory<TeamMember> FACTORY = new Factory<TeamMember>() {
        @Override
        public TeamMember create(long address) {
            // A zero address means "not found", so get returns null rather than a wrapper.
            return address != 0 ? new TeamMember(address) : null;
        }
    };

    /**
     * C++ instantiation helper with a native reference value.
     *
     * @exclude
     */
    TeamMember(long address) {
        super(address);
    }

    /**
     * Retrieve a TeamMember entity by key.
     *
     * @param key the entity key
     * @return a TeamMember instance for reading or null
     */
    public static TeamMember get(Key key) {
        // Looks the member up by the raw key data; a null key throws before the native call.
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
     * The team this member belongs to.
     */
    public final Team getTeam() {
        // The owning team and users are fetched freshly from native on each call; each call
        // returns a new wrapper.
        return Team.FACTORY.create(nativeGetTeam(getNativeRef()));
    }

    /**
     * Creation time of TeamMember.
     */
    public final long getCreatedTime() {
        return nativeGetCreatedTime(getNativeRef());
    }

    /**
     * The user who is a member of the team.
     */
    public final User getUser() {
        return User.FACTORY.create(nativeGetUser(getNativeRef()));
    }

    /**
     * The user who invited {@link #getUser()} to {@link #getTeam()}, or null.
     */
    public final User getInvitedBy() {
        // Null when the native side reports no inviter, that is a zero address.
        return User.FACTORY.create(nativeGetInvitedBy(getNativeRef()));
    }

    /**
     * Gets the invitation state of this team member.
     */
    public final String getInvitationState() {
        return nativeGetInvitationState(getNativeRef());
    }

    /**
     * Gets whether the logged in user can remove this team member.
     */
    public final boolean getCanRemove() {
        return nativeGetCanRemove(getNativeRef());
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

    private native long nativeGetTeam(long address);

    private native long nativeGetUser(long address);

    private native long nativeGetCreatedTime(long address);

    private native long nativeGetInvitedBy(long address);

    private native String nativeGetInvitationState(long address);

    private native boolean nativeGetCanRemove(long address);
}
