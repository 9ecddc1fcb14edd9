/*
 * Wraps the per-group record that sits beside a Group, exposing a creation time, a notification
 * suspension time, an archived flag, an inviter User and the owning Group, each read through a
 * native call on the wrapped handle. Group.getGroupPrivate and getGroup here link the two both
 * ways.
 */
package com.yahoo.iris.lib;

import android.support.annotation.Keep;

@Keep
public final class GroupPrivate extends Entity {

    /**
     * Maps a 0 handle to null and any other handle to a new GroupPrivate, so each lookup yields a
     * distinct object.
     */
    final static Entity.Factory<GroupPrivate> FACTORY = new Entity.Factory<GroupPrivate>() {
        @Override
        public final GroupPrivate create(long thisInstance) {
            return (thisInstance != 0) ? new GroupPrivate(thisInstance) : null;
        }
    };

    GroupPrivate(long nativeRef) {
        super(nativeRef);
    }

    /**
     * Sends the key's bytes to the static native query; a 0 result becomes null, and a null key
     * throws NullPointerException.
     */
    public static GroupPrivate get(Key key) {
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

    public final String getGroupId() {
        return nativeGetGroupId(getNativeRef());
    }

    public final long getCreatedTime() {
        return nativeGetCreatedTime(getNativeRef());
    }

    public final long getNotificationsSuspendedUntil() {
        return nativeGetNotificationsSuspendedUntil(getNativeRef());
    }

    /**
     * Returns a User through User.FACTORY, so a 0 handle yields null.
     */
    public final User getUnknownInviter() {
        return User.FACTORY.create(nativeGetUnknownInviter(getNativeRef()));
    }

    public final boolean getArchived() {
        return nativeGetArchived(getNativeRef());
    }

    /**
     * Goes back to the owning Group through Group.FACTORY; null when the native handle is 0.
     */
    public final Group getGroup() {
        return Group.FACTORY.create(nativeGetGroup(getNativeRef()));
    }

    private native Key nativeGetKey(long nativeInstance);

    private native Key nativeGetStableKey(long nativeInstance);

    private native boolean nativeIsDeleted(long nativeInstance);

    private native boolean nativeIsLocal(long nativeInstance);

    private native String nativeGetGroupId(long nativeInstance);

    private native long nativeGetCreatedTime(long nativeInstance);

    private native long nativeGetNotificationsSuspendedUntil(long nativeInstance);

    private native long nativeGetUnknownInviter(long nativeInstance);

    private native boolean nativeGetArchived(long nativeInstance);

    private native long nativeGetGroup(long nativeInstance);

    private static native long nativeGetQuery(byte[] keyBytes);

    @Override
    protected final native void nativeDestroy(long nativeInstance);
}
