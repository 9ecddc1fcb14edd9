/*
 * Presents a native like record as a Java entity and resolves its user, item, item-media link and
 * author member on demand. Each getter passes the handle from getNativeRef to a private native
 * method. For entity results it hands the returned handle to that class's FACTORY, so absent links
 * read as null. Instances are made by get(Key) or by FACTORY.
 */
package com.yahoo.iris.lib;

import android.support.annotation.Keep;

/**
 * A Like is on a specific ItemMedia (from one user, to one item, on one media).
 */
@Keep
public final class Like extends Entity {

    /**
     * A zero handle means no record, so null is returned.
     */
    static final Factory<Like> FACTORY = new Factory<Like>() {
        @Override
        public final Like create(long nativeRef) {
            return (nativeRef != 0) ? new Like(nativeRef) : null;
        }
    };

    Like(long ref) {
        super(ref);
    }

    private static native long nativeGetQuery(byte[] data);

    public static Like get(Key key) {
        // Queries by the key's bytes; returns null when nothing matches and throws
        // NullPointerException for a null key.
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

    public final long getCreatedTime() {
        return nativeGetCreatedTime(getNativeRef());
    }

    private native long nativeGetCreatedTime(long ref);

    public final User getUser() {
        return User.FACTORY.create(nativeGetUser(getNativeRef()));
    }

    private native long nativeGetUser(long ref);

    public final Item getItem() {
        return Item.FACTORY.create(nativeGetItem(getNativeRef()));
    }

    private native long nativeGetItem(long ref);

    /**
     * Returns the ItemMedia link the like is on, not the Media itself; call getMedia on that
     * result to reach the media.
     */
    public final ItemMedia getMedia() {
        return ItemMedia.FACTORY.create(nativeGetMedia(getNativeRef()));
    }

    private native long nativeGetMedia(long ref);

    /**
     * Gives the author as a group Member, while getUser gives a User.
     */
    public final Member getAuthor() {
        return Member.FACTORY.create(nativeGetAuthor(getNativeRef()));
    }

    private native long nativeGetAuthor(long ref);
}
