/*
 * Wraps a native call handle. cancel forwards to native code, destroying the object frees the
 * handle natively, and it reports that no explicit close is needed.
 */
package com.yahoo.iris.lib;

import com.yahoo.iris.lib.internal.NativeObject;

public final class SessionCall extends NativeObject {
    public SessionCall(long nativeRef) {
        setNativeRef(nativeRef);
    }

    @Override
    public final boolean shouldCloseExplicitly() {
        return false;
    }

    public final void cancel() {
        nativeCancel(getNativeRef());
    }

    @Override
    protected final void onDestroy(long nativeRef) {
        nativeDestroy(nativeRef);
    }

    private native void nativeCancel(long nativeRef);
    private native void nativeDestroy(long nativeRef);
}
