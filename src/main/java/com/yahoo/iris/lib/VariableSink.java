/*
 * Connects a Variable to a Java callback: the constructor creates a native sink on the source's
 * native reference and may pull at once, and native code calls onUpdate, which casts each value
 * and passes it to the action.
 */
package com.yahoo.iris.lib;

import android.support.annotation.Keep;

import com.yahoo.iris.lib.function.Action1;

import org.chromium.base.CalledByNative;

/**
 * Variable event sink.
 *
 * @param <T> the variable type
 */
public class VariableSink<T> extends Subscription {
    /**
     * Keeps the source Variable reachable for as long as this sink is.
     */
    @Keep
    private final Variable<T> mSource;

    private final Action1<T> action;

    VariableSink(Variable<T> source, long sourceRef, Action1<T> action, boolean start) {
        mSource = source;
        this.action = action;
        setNativeRef(nativeCreate(sourceRef));
        // observe(action) passes true here, so by default the sink pulls right away instead of
        // waiting for a change.
        if (start) {
            nativePull(getNativeRef());
        }
    }

    @CalledByNative
    @SuppressWarnings("unchecked")
    private void onUpdate(Object value) {
        try {
            action.call((T) value);
        } catch (Throwable err) {
            // Errors are reported rather than rethrown, so they never propagate back into the
            // native caller.
            Session.reportError(err);
        }
    }

    @Override
    protected void onDestroy(long nativeRef) {
        nativeDestroy(nativeRef);
    }

    private native long nativeCreate(long sourceRef);

    private native void nativePull(long nativeRef);

    private native void nativeDestroy(long nativeRef);
}
