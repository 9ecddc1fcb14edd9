/*
 * Wraps a native ordered sequence of items, giving size, index and key lookups and an anchor, a
 * key position passed to native code with a callback. Changes are observed by creating a
 * SequenceSink through createSink, which reports inserts, removals and range changes to a
 * ChangeListener. proxy builds a further Sequence over a native proxy that shares this one's
 * holder, anchor and RefSet and records this one as its parent.
 */
package com.yahoo.iris.lib;

import android.support.annotation.Keep;

import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.lib.internal.NativeObject;
import com.yahoo.iris.lib.internal.Preconditions;
import com.yahoo.iris.lib.internal.RefSet;

public final class Sequence<E> extends NativeObject implements Releasable {

    private static final KeyPosition DEFAULT_ANCHOR = KeyPosition.withIndex(0);

    public interface ChangeListener<E> {
        void onItemInserted(int index);

        void onItemRemoved(int index);

        void onRangeChanged(int fromIndex, int count);

        /**
         * All changes have been dispatched.
         */
        void onChangesComplete();
    }

    /**
     * proxy() sets this to the sequence the proxy was created from.
     */
    private final Sequence<E> parent;
    private final ReferenceHolder runtime;

    /**
     * Shared with every proxy made from this sequence.
     */
    @Keep private final RefSet mRefs;
    public KeyPosition anchor;

    /**
     * Requires an anchor and at least one of parent or RefSet; both checks run before any field is
     * set, so a failed check leaves no native handle attached.
     */
    Sequence(ReferenceHolder ref, Sequence<E> parent, KeyPosition anchor, RefSet refs, long nativeRef) {
        Preconditions.checkNotNull(anchor);
        Preconditions.checkArgument(parent != null || refs != null);
        this.runtime = ref;
        this.parent = parent;
        this.mRefs = refs;
        this.anchor = anchor;
        setNativeRef(nativeRef);
    }

    public boolean isEmpty() {
        return size() == 0;
    }

    public int size() {
        return nativeGetSize(getNativeRef());
    }

    /**
     * The cast is unchecked, so a wrong element type surfaces only where the caller uses the item.
     */
    public E get(int index) {
        return (E)nativeGet(getNativeRef(), index);
    }

    public boolean hasFirst() {
        return nativeContainsFirst(getNativeRef());
    }

    public boolean hasLast() {
        return nativeContainsLast(getNativeRef());
    }

    /**
     * Native code is called only when the new anchor differs by equals, so repeating the same
     * anchor keeps the earlier unanchor callback; the anchor's key must be non-null.
     */
    public void setAnchor(KeyPosition anchor, Action0 unanchor) {
        if (!this.anchor.equals(anchor)) {
            this.anchor = anchor;
            nativeSetAnchorRange(getNativeRef(),
                                 anchor.key.getData(),
                                 anchor.kind,
                                 anchor.index,
                                 unanchor);
        }
    }

    public Key getKeyAtIndex(int index) {
        return nativeGetKeyAtIndex(getNativeRef(), index);
    }

    /**
     * Get the nearest index for the given key.
     */
    public int indexOfKey(Key key) {
        Preconditions.checkNotNull(key);
        return nativeGetNearestIndexForKey(getNativeRef(), key.getData());
    }

    /**
     * The sink is tied to this sequence's native handle and holds this sequence; the listener is
     * checked for null here.
     */
    public ScopedObject createSink(ChangeListener<E> listener) {
        Preconditions.checkNotNull(listener);
        return new SequenceSink<E>(this, getNativeRef(), listener);
    }

    Sequence<E> proxy() {
        return new Sequence<E>(
                runtime,
                this,
                anchor,
                mRefs,
                nativeProxy(getNativeRef()));
    }

    @Override
    protected void onDestroy(long ref) {
        nativeDestroy(ref);
    }

    private native void nativeDestroy(long ref);
    private native long nativeProxy(long ref);
    private native Object nativeGet(long ref, int index);
    private native int nativeGetSize(long ref);
    private native void nativeSetAnchorRange(long ref, byte[] keyData, int kind, int index, Action0 unanchoredListener);
    private native boolean nativeContainsFirst(long ref);
    private native boolean nativeContainsLast(long ref);
    private native Key nativeGetKeyAtIndex(long ref, int index);
    private native int nativeGetNearestIndexForKey(long ref, byte[] keyData);
}
