/*
 * Wraps a native card-option response record as an Entity. The object holds only a native pointer,
 * and every getter passes that pointer to a native method, so each read reflects the native record
 * at the time of the call rather than a Java copy. Instances come from FACTORY, either through
 * get(Key) or from other wrappers such as CardResponsesByOptionResult. Related records (the
 * option, the sending user and the sending member) are wrapped through their own factories.
 */
package com.yahoo.iris.lib;

import android.support.annotation.Keep;

@Keep
public final class CardOptionResponse extends Entity {
    CardOptionResponse(long ptr) {
        super(ptr);
    }

    /**
     * Maps a native pointer to a wrapper. A zero pointer means there is no record, so the result
     * is null rather than a wrapper around an empty reference.
     */
    static final Factory<CardOptionResponse> FACTORY = new Factory<CardOptionResponse>() {
        @Override
        public final CardOptionResponse create(long ptr) {
            if (ptr != 0) {
                return new CardOptionResponse(ptr);
            }
            return null;
        }
    };
    
    /**
     * Looks the record up by the key's raw bytes. When the native query finds nothing it returns
     * 0, and this method then returns null. A null key throws NullPointerException at getData()
     * before any native call.
     */
    public static CardOptionResponse get(Key key) {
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



    /**
     * Returns a new wrapper on each call. Two results compare equal through Entity.equals by key
     * only, not by identity.
     */
    public final CardOption getOption() {
        return CardOption.FACTORY.create(nativeGetOption(getNativeRef()));
    }

    private native long nativeGetOption(long ptr);

    public final long getCreatedTime() {
        return nativeGetCreatedTime(getNativeRef());
    }

    private native long nativeGetCreatedTime(long ptr);

    public final User getFrom() {
        return User.FACTORY.create(nativeGetFrom(getNativeRef()));
    }

    private native long nativeGetFrom(long ptr);

    public final Member getFromMember() {
        return Member.FACTORY.create(nativeGetFromMember(getNativeRef()));
    }

    private native long nativeGetFromMember(long ptr);
    
}
