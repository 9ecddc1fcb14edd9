/*
 * Creates a native variable in the holder's RefSet with an initial value and lets setValue push
 * later values to it through that same RefSet.
 */
package com.yahoo.iris.lib;

import com.yahoo.iris.lib.internal.RefSet;

public final class MutableVariable<T> extends Variable<T> {
    public MutableVariable(ReferenceHolder store, T value) {
        super(store);
        setNativeRef(nativeCreate(store.refSet, value));
    }

    public final void setValue(T value) {
        nativeSetValue(getNativeRef(), store.refSet, value);
    }

    static private native long nativeCreate(RefSet ref, Object initialValue);

    static private native void nativeSetValue(long nativeRef, RefSet ref, Object value);
}
