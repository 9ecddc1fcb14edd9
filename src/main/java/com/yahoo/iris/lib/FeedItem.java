/*
 * Wraps a native feed item record as an Entity, exposing its type, actor, message, referenced key,
 * update time and actions through native getters on the held pointer. The actions come back as an
 * array of plain FeedItemAction values, whose create method is marked for native calls. The actor,
 * by contrast, is a User wrapper built by User.FACTORY.
 */
package com.yahoo.iris.lib;

import android.support.annotation.Keep;

@Keep
public final class FeedItem extends Entity {
    FeedItem(long ptr) {
        super(ptr);
    }

    static final Factory<FeedItem> FACTORY = new Factory<FeedItem>() {
        @Override
        public final FeedItem create(long ptr) {
            if (ptr != 0) {
                return new FeedItem(ptr);
            }
            return null;
        }
    };

    /**
     * Queries by the key's raw bytes and returns null when native finds no item. A null key throws
     * NullPointerException first.
     */
    public static FeedItem get(Key key) {
        return FACTORY.create(nativeGetQuery(key.getData()));
    }

    private static native long nativeGetQuery(byte[] data);
    
    @Override
    protected final native void nativeDestroy(long ptr);





    @Override
    public final Key getKey() {
        return nativeGetKey(getNativeRef());
    }

    private native Key nativeGetKey(long ptr);

    @Override
    public final Key getStableKey() {
        return nativeGetStableKey(getNativeRef());
    }

    private native Key nativeGetStableKey(long ptr);

    @Override
    public final boolean isDeleted() {
        return nativeIsDeleted(getNativeRef());
    }

    private native boolean nativeIsDeleted(long ptr);

    @Override
    public final boolean isLocal() {
        return nativeIsLocal(getNativeRef());
    }

    private native boolean nativeIsLocal(long ptr);


    public final String getType() {
        return nativeGetType(getNativeRef());
    }

    private native String nativeGetType(long ptr);

    public final User getActor() {
        return User.FACTORY.create(nativeGetActor(getNativeRef()));
    }

    private native long nativeGetActor(long ptr);

    /**
     * Returns the array exactly as native builds it, without caching, so each call makes a new
     * native read.
     */
    public final FeedItemAction[] getActions() {
        return nativeGetActions(getNativeRef());
    }

    private native FeedItemAction[] nativeGetActions(long ptr);

    public final String getMessage() {
        return nativeGetMessage(getNativeRef());
    }

    private native String nativeGetMessage(long ptr);

    /**
     * Returns a bare Key rather than a wrapper, so callers must resolve what it refers to
     * themselves.
     */
    public final Key getRefKey() {
        return nativeGetRefKey(getNativeRef());
    }

    private native Key nativeGetRefKey(long ptr);

    /**
     * Raw long from native with no conversion in Java.
     */
    public final long getUpdatedTime() {
        return nativeGetUpdatedTime(getNativeRef());
    }

    private native long nativeGetUpdatedTime(long ptr);
}
