package com.yahoo.iris.lib;

import android.support.annotation.Keep;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.lib.internal.NativeObject;
import com.yahoo.iris.lib.internal.Preconditions;
import com.yahoo.iris.lib.internal.RefSet;

import org.chromium.base.CalledByNative;

/**
 * Value that can be observed for changes. It is either computed from an
 * expression or proxies another variable.
 *
 * @param <T> the result type variant of the variable
 */
public class Variable<T> extends NativeObject implements Releasable {
    /**
     * The source is kept so it stays reachable while this proxy exists; the proxy's native
     * reference comes from the source.
     */
    @Keep
    private final Variable<T> mSource;

    /**
     * The expression is kept so the native side can call back into evaluateExpression for as long
     * as this variable exists.
     */
    @Keep
    private final Func0<T> mExpression;

    final ReferenceHolder store;

    public static <T> Variable<T> create(ReferenceHolder store, Func0<T> expression) {
        // New expressions start with cold set to false.
        return new Variable<T>(store, expression, false);
    }

    /**
     * @exclude
     */
    protected Variable(ReferenceHolder store) {
        this.store = store;
        mSource = null;
        mExpression = null;
    }

    /**
     * @exclude
     */
    Variable(ReferenceHolder store, Variable<T> source) {
        this.store = store;
        mSource = source;
        mExpression = null;
        // Needs the source's native reference, so the source must not be destroyed yet; the proxy
        // gets its own reference.
        setNativeRef(source.nativeProxy(source.getNativeRef()));
    }

    /**
     * @exclude
     */
    Variable(ReferenceHolder store, Func0<T> expression, boolean cold) {
        this.store = store;
        mSource = null;
        mExpression = expression;
        // The native expression keeps peer values in the store's RefSet through the callbacks
        // below.
        setNativeRef(nativeCreateExpression(cold, this.store.refSet));
    }

    /**
     * Retrieve the variable value.
     *
     * @return the value of the variable or null
     */
    @SuppressWarnings("unchecked")
    public final T get() {
        return (T) nativeGet(getNativeRef());
    }

    /**
     * Observe changes to this variable.
     *
     * @param action the action to perform whenever the value changes
     * @return the variable event sink
     */
    public final Subscription observe(Action1<T> action) {
        return observe(action, true);
    }

    /**
     * Observe changes to this variable.
     *
     * @param action the action to perform whenever the value changes
     * @param start true in order to trigger the action immediately
     * @return the variable event sink
     */
    public final Subscription observe(Action1<T> action, boolean start) {
        Preconditions.checkNotNull(action);
        return new VariableSink<>(this, getNativeRef(), action, start);
    }

    @Override
    protected void onDestroy(long nativeRef) {
        nativeDestroy(nativeRef);
    }

    /**
     * Helper method to compute the variable value.
     *
     * @return the computed value or null
     */
    @CalledByNative
    private Object evaluateExpression() {
        // Errors from user code are reported and turned into a null value, so an exception never
        // crosses back into native code.
        try {
            return mExpression.call();
        } catch (Throwable err) {
            Session.reportError(err);
            return null;
        }
    }

    @CalledByNative
    static long addPeerRef(RefSet refSet, Object value) {
        // With no RefSet, 0 is returned as the reference, and removePeerRef and getPeerRef then do
        // nothing or return null.
        return refSet != null ? refSet.add(value) : 0;
    }

    @CalledByNative
    static void removePeerRef(RefSet refSet, long ref) {
        if (refSet != null) {
            refSet.remove(ref);
        }
    }

    @CalledByNative
    static Object getPeerRef(RefSet refSet, long ref) {
        return refSet != null ? refSet.get(ref) : null;
    }

    static native String nativeGetResourcesForMedia(byte[] data);

    static native String nativeGetBestResourceForMedia(byte[] data, int width, int height, boolean widthMode, int resultType);

    static native String nativeGetBestResourceForGIF(byte[] data, int width, int height, boolean widthMode);

    private static native long nativeCurrentTimeMillis();

    private native long nativeCreateExpression(boolean cold, RefSet refSet);

    private native Object nativeGet(long nativeRef);

    private native long nativeProxy(long nativeRef);

    private native void nativeDestroy(long nativeRef);
}
