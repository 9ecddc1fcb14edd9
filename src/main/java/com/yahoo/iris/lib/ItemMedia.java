/*
 * Wraps a native record joining one item to one media, and exposes its fields through thin
 * getters. Each getter passes the handle from getNativeRef to a private native method. Getters
 * that return an entity turn the returned handle into a Java object through that class's FACTORY,
 * so a zero handle reads as null. Instances are made by get(Key) or by FACTORY.
 */
package com.yahoo.iris.lib;

import android.support.annotation.Keep;

/**
 * Many-to-many edge between the items and media tables.
 */
@Keep
public final class ItemMedia extends Entity {

    /**
     * Maps a native handle to an instance; zero stands for no record and yields null instead of a
     * wrapper.
     */
    static final Factory<ItemMedia> FACTORY = new Factory<ItemMedia>() {
        @Override
        public final ItemMedia create(long nativeRef) {
            return (nativeRef != 0) ? new ItemMedia(nativeRef) : null;
        }
    };

    ItemMedia(long nativeRef) {
        super(nativeRef);
    }

    private static native long nativeGetQuery(byte[] data);

    /**
     * Looks up the key's raw bytes in native code; a miss returns a zero handle and so null, while
     * a null key throws NullPointerException from getData.
     */
    public static ItemMedia get(Key key) {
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

    public final Group getGroup() {
        // The group comes from the native record, not from the item, and may be null when the
        // handle is zero.
        return Group.FACTORY.create(nativeGetGroup(getNativeRef()));
    }

    private native long nativeGetGroup(long ref);

    public final Item getItem() {
        return Item.FACTORY.create(nativeGetItem(getNativeRef()));
    }

    private native long nativeGetItem(long ref);

    public final long getCreatedTime() {
        return nativeGetCreatedTime(getNativeRef());
    }

    private native long nativeGetCreatedTime(long ref);

    public final Media getMedia() {
        return Media.FACTORY.create(nativeGetMedia(getNativeRef()));
    }

    private native long nativeGetMedia(long ref);

    public final int getLikeCount() {
        return nativeGetLikeCount(getNativeRef());
    }

    private native int nativeGetLikeCount(long ref);

    /**
     * Unlike the entity getters, this always returns a new Collation, even when there are no
     * likes; Like.FACTORY is handed to native code along with the handle.
     */
    public final Collation<Like> getLikes() {
        return new Collation<>(nativeGetLikes(getNativeRef(), Like.FACTORY));
    }

    private native long nativeGetLikes(long ref, Factory<Like> entityFactory);

    public final boolean getLikedByMe() {
        return nativeGetLikedByMe(getNativeRef());
    }

    private native boolean nativeGetLikedByMe(long ref);

    public final String getSendState() {
        return nativeGetSendState(getNativeRef());
    }

    private native String nativeGetSendState(long ref);
}
