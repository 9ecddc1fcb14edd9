/*
 * Steps through a Collation on the native side. The move methods return nothing; the native cursor
 * reports each new position by calling onUpdate, which sets the public valid and value fields.
 * Callers therefore move first, then check valid before reading value. The cursor must be closed,
 * which runs nativeClose.
 */
package com.yahoo.iris.lib;

import com.yahoo.iris.lib.internal.NativeObject;

import org.chromium.base.CalledByNative;

public final class Cursor<E> extends NativeObject {
    /**
     * Stays false until native first reports a valid position, so a cursor that was never moved
     * reads as invalid.
     */
    public boolean valid = false;
    public E value;

    Cursor(long blobCollationPtr) {
        setNativeRef(nativeCreateWithCollation(blobCollationPtr));
    }

    public final Key getKey() {
        return nativeGetKey(getNativeRef());
    }
    private native Key nativeGetKey(long ptr);

    public final void moveToFirst() {
        nativeMoveToFirst(getNativeRef());
    }
    private native void nativeMoveToFirst(long ptr);

    public final void moveToLast() {
        nativeMoveToLast(getNativeRef());
    }
    private native void nativeMoveToLast(long ptr);

    public final void moveToKey(Key key) {
        // Checked here so that a null key fails in Java with a clear message instead of inside the
        // native call.
        if (key == null) {
            throw new NullPointerException("expects key != null");
        }
        nativeMoveToKey(getNativeRef(), key.getData());
    }
    private native void nativeMoveToKey(long ptr, byte[] key);

    public final void moveToNext() {
        nativeMoveToNext(getNativeRef());
    }
    private native void nativeMoveToNext(long ptr);

    public final void moveToPrevious() {
        nativeMoveToPrevious(getNativeRef());
    }
    private native void nativeMoveToPrevious(long ptr);

    // This method is called by native to update this cursor position
    @CalledByNative
    private void onUpdate(boolean valid, Object value) {
        // The cast is unchecked, so a value of the wrong type only shows up as a
        // ClassCastException where the caller uses it.
        this.valid = valid;
        this.value = (E) value;
    }

    @Override
    protected final void onDestroy(long ptr) {
        nativeClose(ptr);
    }
    private native void nativeClose(long ptr);

    private native void nativeDestroy(long ptr);

    private native long nativeCreateWithCollation(long ptr);
}
