package com.yahoo.iris.lib.internal;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

/**
 * Simple mechanism to attach a nativeObject to any object. Contains constructor, getter,
 * and close.
 */
public abstract class NativeObject {

    /**
     * Atomic updates on a volatile field avoid holding a separate atomic object for every
     * instance.
     */
    private static final AtomicLongFieldUpdater<NativeObject> sUpdater =
            AtomicLongFieldUpdater.newUpdater(NativeObject.class, "mNativeRef");

    @SuppressWarnings("unused") /* Used via sUpdater */
    private volatile long mNativeRef;

    protected NativeObject() {}

    protected final long getNativeRef() {
        long ref = sUpdater.get(this);
        if (AssertionConfig.assertionsEnabled) {
            // Reading an unset ref is a state error while assertions are on.
            Preconditions.checkState(ref != 0);
        }
        return ref;
    }

    protected final void setNativeRef(long ref) {
        if (AssertionConfig.assertionsEnabled) {
            long mNativeRef = sUpdater.get(this);
            // A ref can be set only once, and never to zero.
            Preconditions.checkState(mNativeRef == 0);
            Preconditions.checkArgument(ref != 0);

        }
        sUpdater.set(this, ref);
    }

    protected abstract void onDestroy(long nativeRef);

    /**
     * Destructs the native ref, if set. If not set (eg there is not yet an underlying native ref, this is a no-op.
     */
    public final void close() {
        // getAndSet to zero makes sure onDestroy runs once, even when close and finalize race.
        long ref = sUpdater.getAndSet(this, 0);
        if (ref != 0) {
            onDestroy(ref);
        }
    }

    protected void finalize() throws Throwable {
        super.finalize();
        // Objects that need explicit closing but still hold a ref at finalization are reported as
        // leaks.
        if (AssertionConfig.assertionsEnabled && shouldCloseExplicitly()) {
            Preconditions.checkStateWithMessage(sUpdater.get(this) == 0, "Leaking " + this);
        }
        close();
    }

    public boolean shouldCloseExplicitly() {
        return true;
    }
}
