package com.yahoo.iris.lib;

import android.support.annotation.Keep;

@Keep
public final class Member extends Entity {

    /**
     * Turns a zero native handle into null, so a missing membership is returned as null.
     */
    static final Factory<Member> FACTORY = new Factory<Member>() {
        @Override
        public final Member create(long nativeRef) {
            return (nativeRef != 0) ? new Member(nativeRef) : null;
        }
    };

    Member(long nativeRef) {
        super(nativeRef);
    }

    private static native long nativeGetQuery(byte[] data);

    /**
     * Looks up by raw key bytes; a zero result gives null. A null key throws at getData.
     */
    public static Member get(Key key) {
        return FACTORY.create(nativeGetQuery(key.getData()));
    }

    @Override
    public final Key getKey() {
        return nativeGetKey(getNativeRef());
    }

    private native Key nativeGetKey(long ref);

    @Override
    public final Key getStableKey() {
        return nativeGetStableKey(getNativeRef());
    }

    private native Key nativeGetStableKey(long ref);

    @Override
    public final boolean isDeleted() {
        return nativeIsDeleted(getNativeRef());
    }

    private native boolean nativeIsDeleted(long ref);

    @Override
    public final boolean isLocal() {
        return nativeIsLocal(getNativeRef());
    }

    private native boolean nativeIsLocal(long ref);

    /**
     * Frees the native object; the wrapper must not make native calls after this.
     */
    @Override
    protected final native void nativeDestroy(long nativeRef);

    /**
     * The group that the member belongs to.
     */
    public final Group getGroup() {
        // Null when native code returns a zero handle for the group.
        return Group.FACTORY.create(nativeGetGroup(getNativeRef()));
    }

    private native long nativeGetGroup(long ref);

    /**
     * The timestamp at which the user was added to the group.
     */
    public final long getCreatedTime() {
        return nativeGetCreatedTime(getNativeRef());
    }

    private native long nativeGetCreatedTime(long ref);

    /**
     * The user corresponding to this membership.
     */
    public final User getUser() {
        // Null when native code returns no user for this membership.
        return User.FACTORY.create(nativeGetUser(getNativeRef()));
    }

    private native long nativeGetUser(long ref);

    /**
     * The user that invited the given user to the group.
     */
    public final User getInvitedBy() {
        // Returns null when native code reports no inviting user.
        return User.FACTORY.create(nativeGetInvitedBy(getNativeRef()));
    }

    private native long nativeGetInvitedBy(long ref);

    /**
     * Indicates whether the user is a guest.
     */
    public final boolean getGuest() {
        return nativeGetGuest(getNativeRef());
    }

    private native boolean nativeGetGuest(long ref);

    /**
     * The invitation state.
     */
    public final String getInvitationState() {
        // A plain string from native code, so callers compare states by value.
        return nativeGetInvitationState(getNativeRef());
    }

    private native String nativeGetInvitationState(long ref);

    /**
     * The last read item id in this group.
     */
    public final long getLastReadItemId() {
        // A numeric id, while Key.forItem takes item ids as hex strings, so callers must convert
        // between the two.
        return nativeGetLastReadItemId(getNativeRef());
    }

    private native long nativeGetLastReadItemId(long ref);

    /**
     * The timestamp the user last read the conversation.
     */
    public final long getLastReadTime() {
        // Returned unchanged from native code; no unit conversion is done here.
        return nativeGetLastReadTime(getNativeRef());
    }

    private native long nativeGetLastReadTime(long ref);

    /**
     * Secondary name for the given member, if one exists.
     */
    public final String getSecondaryName() {
        // May be null or empty when no secondary name exists; this wrapper does not normalise it.
        return nativeGetSecondaryName(getNativeRef());
    }

    private native String nativeGetSecondaryName(long ref);

    /**
     * Short form of the member name for displaying in small layouts.
     */
    public final String getShortDisplayName() {
        return nativeGetShortDisplayName(getNativeRef());
    }

    private native String nativeGetShortDisplayName(long ref);

    /**
     * Full-length name of the member.
     */
    public final String getFullDisplayName() {
        return nativeGetFullDisplayName(getNativeRef());
    }

    private native String nativeGetFullDisplayName(long ref);

    /**
     * Initials for this user for displaying in fallback avatars.
     */
    public final String getInitials() {
        return nativeGetInitials(getNativeRef());
    }

    private native String nativeGetInitials(long ref);

    /**
     * The user's avatar media, if one exists.
     */
    public final Media getPicture() {
        // Null when native code returns a zero handle, which is the no-avatar case.
        return Media.FACTORY.create(nativeGetPicture(getNativeRef()));
    }

    private native long nativeGetPicture(long ref);

    /**
     * Whether the user corresponding to this membership is the current user.
     */
    public final boolean getIsMe() {
        // Read fresh from native code on every call, not cached in the wrapper.
        return nativeGetIsMe(getNativeRef());
    }

    private native boolean nativeGetIsMe(long ref);

    /**
     * Whether the user corresponding to this membership is active in this group.
     */
    public final boolean getActiveInGroup() {
        return nativeGetActiveInGroup(getNativeRef());
    }

    private native boolean nativeGetActiveInGroup(long ref);

    /**
     * Whether this member is eligible to be removed from this group.
     */
    public final boolean getCanRemove() {
        // Read fresh from native code on every call; a later call may return a different value.
        return nativeGetCanRemove(getNativeRef());
    }

    private native boolean nativeGetCanRemove(long ref);
}
