/*
 * Wraps one blast record on an Item, held natively behind a long handle, and exposes its creation
 * time and three links: the Item it belongs to, a User and a Member. Each link is read through a
 * native call whose handle the matching FACTORY turns into a wrapper or null. Item.getBlasts and
 * Item.getMyBlast lead here.
 */
package com.yahoo.iris.lib;

import android.support.annotation.Keep;

@Keep
public final class ItemBlast extends Entity {

    /**
     * Maps a 0 handle to null and any other handle to a new ItemBlast.
     */
    final static Entity.Factory<ItemBlast> FACTORY = new Entity.Factory<ItemBlast>() {
        @Override
        public final ItemBlast create(long thisInstance) {
            return (thisInstance != 0) ? new ItemBlast(thisInstance) : null;
        }
    };

    ItemBlast(long nativeRef) {
        super(nativeRef);
    }

    /**
     * Looks a blast up from the key's bytes; a 0 native result becomes null, and a null key throws
     * NullPointerException.
     */
    public static ItemBlast get(Key key) {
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
     * Goes back to the parent Item through Item.FACTORY, null for a 0 handle.
     */
    public final Item getItem() {
        return Item.FACTORY.create(nativeGetItem(getNativeRef()));
    }

    public final long getCreatedTime() {
        return nativeGetCreatedTime(getNativeRef());
    }

    public final User getUser() {
        return User.FACTORY.create(nativeGetUser(getNativeRef()));
    }

    /**
     * getUser yields a User, while getFrom yields a Member through Member.FACTORY; both are null
     * for a 0 handle.
     */
    public final Member getFrom() {
        return Member.FACTORY.create(nativeGetFrom(getNativeRef()));
    }

    private native Key nativeGetKey(long nativeInstance);

    private native Key nativeGetStableKey(long nativeInstance);

    private native boolean nativeIsDeleted(long nativeInstance);

    private native boolean nativeIsLocal(long nativeInstance);

    private native long nativeGetItem(long nativeInstance);

    private native long nativeGetCreatedTime(long nativeInstance);

    private native long nativeGetUser(long nativeInstance);

    private native long nativeGetFrom(long nativeInstance);

    private static native long nativeGetQuery(byte[] keyBytes);

    @Override
    protected final native void nativeDestroy(long nativeInstance);
}
