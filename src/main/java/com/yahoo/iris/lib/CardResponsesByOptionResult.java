/*
 * Wraps a native result row that pairs a card option with a response to it, reading both through
 * native getters on the held pointer. Unlike CardOptionResponse it has no lookup by key. Instances
 * only arrive through FACTORY, whether native code or other wrappers call it.
 */
package com.yahoo.iris.lib;

import android.support.annotation.Keep;

@Keep
public final class CardResponsesByOptionResult extends Entity {
    CardResponsesByOptionResult(long ptr) {
        super(ptr);
    }

    /**
     * Returns null for a zero pointer, so callers get null rather than a wrapper with no native
     * object.
     */
    static final Factory<CardResponsesByOptionResult> FACTORY = new Factory<CardResponsesByOptionResult>() {
        @Override
        public final CardResponsesByOptionResult create(long ptr) {
            if (ptr != 0) {
                return new CardResponsesByOptionResult(ptr);
            }
            return null;
        }
    };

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


    public final CardOption getOption() {
        return CardOption.FACTORY.create(nativeGetOption(getNativeRef()));
    }

    private native long nativeGetOption(long ptr);

    /**
     * The response is wrapped by CardOptionResponse.FACTORY, so a zero pointer from native comes
     * back as null rather than as a wrapper.
     */
    public final CardOptionResponse getResponse() {
        return CardOptionResponse.FACTORY.create(nativeGetResponse(getNativeRef()));
    }

    private native long nativeGetResponse(long ptr);
    
}
