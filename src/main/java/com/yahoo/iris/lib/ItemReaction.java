/*
 * Gives Java access to a native reaction record that ties an item to a user, a group member and a
 * custom reaction. Each accessor passes the handle from getNativeRef to a native method. Accessors
 * that return an entity pass the returned handle to that class's FACTORY, so a missing link reads
 * as null. Instances are made by get(Key) or by FACTORY.
 */
package com.yahoo.iris.lib;

import android.support.annotation.Keep;

/**
 * Many-to-many edge between items and users for reactions.
 */
@Keep
public final class ItemReaction extends Entity {

    /**
     * A zero handle means nothing was found and becomes null.
     */
    static final Factory<ItemReaction> FACTORY = new Factory<ItemReaction>() {
        @Override
        public final ItemReaction create(long nativeRef) {
            return (nativeRef != 0) ? new ItemReaction(nativeRef) : null;
        }
    };

    ItemReaction(long nativeRef) {
        super(nativeRef);
    }

    private static native long nativeGetQuery(byte[] data);

    /**
     * Queries by the key's bytes; no match gives null, and a null key throws NullPointerException.
     */
    public static ItemReaction get(Key key) {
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

    @Override
    protected final native void nativeDestroy(long nativeRef);

    public final Item getItem() {
        return Item.FACTORY.create(nativeGetItem(getNativeRef()));
    }

    private native long nativeGetItem(long ref);

    public final long getCreatedTime() {
        return nativeGetCreatedTime(getNativeRef());
    }

    private native long nativeGetCreatedTime(long ref);

    public final User getUser() {
        return User.FACTORY.create(nativeGetUser(getNativeRef()));
    }

    private native long nativeGetUser(long ref);

    /**
     * Returns the Member, the group membership, while getUser returns the User itself.
     */
    public final Member getFrom() {
        return Member.FACTORY.create(nativeGetFrom(getNativeRef()));
    }

    private native long nativeGetFrom(long ref);

    public final CustomReaction getCustomReaction() {
        return CustomReaction.FACTORY.create(nativeGetCustomReaction(getNativeRef()));
    }

    private native long nativeGetCustomReaction(long ref);
}
