/*
 * Holds a native ordered collection and gives Java three ways to read it: a Cursor for manual
 * stepping, visitor loops in either direction, and a Sequence built by nativeToSequence. Element
 * values are produced on the native side and reach Java through the cursor's onUpdate callback.
 * Native code also calls back into applyMap to run an optional mapper and into
 * closeIfIrisCloseable to release objects. Errors raised in those callbacks go to
 * Session.reportError instead of propagating into native code.
 */
package com.yahoo.iris.lib;

import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.lib.internal.NativeObject;
import com.yahoo.iris.lib.internal.RefSet;

import org.chromium.base.CalledByNative;

public final class Collation<E> extends NativeObject {
    Collation(long ptr) {
        setNativeRef(ptr);
    }

    /**
     * The mapper is added to the holder's RefSet before the native sequence is made, and the same
     * RefSet goes to nativeToSequence. The start position is passed apart as key, kind and index.
     * A null mapper is passed through as null.
     */
    final <T> Sequence<T> sequence(ReferenceHolder referenceHolder, KeyPosition keyPosition, Func1<E, T> mapper, boolean autoclose) {
        RefSet refSet = referenceHolder.refSet;
        if (mapper != null) {
            refSet.add(mapper);
        }
        return new Sequence<>(
            referenceHolder,
            null,
            keyPosition,
            refSet,
            nativeToSequence(getNativeRef(), refSet, keyPosition.key, keyPosition.kind, keyPosition.index, mapper, autoclose));
    }

    /**
     * Each call opens a new native cursor over this collation. The caller must close it, as
     * forEach, forEachReverse and first do in their finally blocks.
     */
    public final Cursor<E> cursor() {
        return new Cursor<>(getNativeRef());
    }

    public final boolean isEmpty() {
        return nativeIsEmpty(getNativeRef());
    }
    private native boolean nativeIsEmpty(long ptr);

    public interface CursorVisitor<T> {
        boolean visit(T value);
    }

    /**
     * Stops at the end of the collation or as soon as the visitor returns false. The loop reads
     * valid and value, which native sets through Cursor.onUpdate after each move. The cursor is
     * closed even when the visitor throws.
     */
    public final void forEach(CursorVisitor<E> visitor) {
        Cursor<E> cursor = cursor();
        try {
            cursor.moveToFirst();
            while (cursor.valid && visitor.visit(cursor.value)) {
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Mirror of forEach, walking from the last element toward the first and stopping on the same
     * conditions.
     */
    public final void forEachReverse(CursorVisitor<E> visitor) {
        Cursor<E> cursor = cursor();
        try {
            cursor.moveToLast();
            while (cursor.valid && visitor.visit(cursor.value)) {
                cursor.moveToPrevious();
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns null both when there is no valid first position and when the first value itself is
     * null, so callers cannot tell those two cases apart.
     */
    public final E first() {
        Cursor<E> cursor = cursor();
        try {
            cursor.moveToFirst();
            if (cursor.valid) {
                return cursor.value;
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    @Override
    protected final void onDestroy(long ptr) {
        nativeDestroy(ptr);
    }
    private native void nativeDestroy(long ptr);

    @Override
    public final boolean shouldCloseExplicitly() {
        return false;
    }

    private native static long nativeToSequence(long collationPtr, RefSet refSet, Key startKey, int startKind, int index, Func1 mapper, boolean autoclose);

    private native Object nativeGet(long ptr, Key key);

    // Called by native to apply the specified {@link Func1} mapper.
    @CalledByNative
    private static Object applyMap(Func1 mapper, Object obj) {
        Object result;

        // Any Throwable from the mapper, including errors, is reported and turned into a null
        // result, so it never unwinds through the native caller.
        try {
            result = mapper.call(obj);
        } catch(Throwable cause) {
            Session.reportError(cause);
            result = null;
        }

        return result;
    }
    
    @CalledByNative
    private static void closeIfIrisCloseable(Object obj) {
        // Objects that are not Releasable, including null, are left alone. A failing close is
        // reported and then swallowed.
        if (obj instanceof Releasable) {
            final Releasable resource = (Releasable) obj;

            try {
                resource.close();
            } catch(Throwable cause) {
                Session.reportError(cause);
            }
        }
    }
}
