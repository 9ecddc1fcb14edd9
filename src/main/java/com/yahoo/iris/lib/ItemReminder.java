/*
 * Exposes a native reminder record, which links an item and a user with a remind time, as a Java
 * entity. Each accessor passes the handle from getNativeRef to a private native method. Item and
 * user lookups go through Item.FACTORY and User.FACTORY, which return null for a zero handle.
 * Instances are made by get(Key) or by FACTORY.
 */
package com.yahoo.iris.lib;

import android.support.annotation.Keep;

/**
 * Many-to-many edge between items and users for reminders.
 */
@Keep
public final class ItemReminder extends Entity {

    /**
     * Returns null for a zero handle rather than wrapping it.
     */
    static final Factory<ItemReminder> FACTORY = new Factory<ItemReminder>() {
        @Override
        public final ItemReminder create(long nativeRef) {
            return (nativeRef != 0) ? new ItemReminder(nativeRef) : null;
        }
    };

    ItemReminder(long nativeRef) {
        super(nativeRef);
    }

    private static native long nativeGetQuery(byte[] data);

    public static ItemReminder get(Key key) {
        // Uses the key's raw bytes as the query; returns null when nothing matches and throws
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

    public final long getRemindTime() {
        // Nothing is cached on the Java side; each call goes to native code.
        return nativeGetRemindTime(getNativeRef());
    }

    private native long nativeGetRemindTime(long ref);
}
