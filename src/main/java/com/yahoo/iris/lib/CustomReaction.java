/*
 * Wraps a native custom-reaction record as an Entity whose getters each read the current native
 * state through the held pointer. It is reached by key through get, which runs a native query, or
 * through FACTORY from other code. The picture and the creating user come back as fresh wrappers
 * built by the Media and User factories.
 */
package com.yahoo.iris.lib;

import android.support.annotation.Keep;

@Keep
public final class CustomReaction extends Entity {
    CustomReaction(long ptr) {
        super(ptr);
    }

    /**
     * A zero pointer maps to null, which is how get reports a key with no matching record.
     */
    static final Factory<CustomReaction> FACTORY = new Factory<CustomReaction>() {
        @Override
        public final CustomReaction create(long ptr) {
            if (ptr != 0) {
                return new CustomReaction(ptr);
            }
            return null;
        }
    };

    public static CustomReaction get(Key key) {
        // Passes the key's raw bytes. A null key fails with NullPointerException before any native
        // call.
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


    public final Media getPicture() {
        return Media.FACTORY.create(nativeGetPicture(getNativeRef()));
    }

    private native long nativeGetPicture(long ptr);

    /**
     * Read from native on every call, so the result reflects the native record at the moment of
     * the call.
     */
    public final boolean getInactive() {
        return nativeGetInactive(getNativeRef());
    }

    private native boolean nativeGetInactive(long ptr);

    /**
     * Returned as the raw long from native; Java applies no unit conversion.
     */
    public final long getCreatedTime() {
        return nativeGetCreatedTime(getNativeRef());
    }

    private native long nativeGetCreatedTime(long ptr);

    public final User getCreatedBy() {
        return User.FACTORY.create(nativeGetCreatedBy(getNativeRef()));
    }

    private native long nativeGetCreatedBy(long ptr);
}
