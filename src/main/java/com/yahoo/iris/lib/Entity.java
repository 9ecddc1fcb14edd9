/*
 * Base for the record wrappers. It stores the native pointer, routes destruction to each
 * subclass's nativeDestroy and defines equality by key. Its Factory turns native pointers into
 * wrappers and is the bridge native code calls to create Java objects.
 */
package com.yahoo.iris.lib;

import android.support.annotation.Keep;

import com.yahoo.iris.lib.internal.NativeObject;

import org.chromium.base.CalledByNative;

public abstract class Entity extends NativeObject {
    protected Entity(long ptr) {
        setNativeRef(ptr);
    }

    @Override
    protected void onDestroy(long ptr) {
        nativeDestroy(ptr);
    }

    protected abstract void nativeDestroy(long ptr);

    @Override
    public boolean shouldCloseExplicitly() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            // Two wrappers of the same class are equal when their keys are equal, even if they
            // hold different native pointers. Wrappers of different subclasses are never equal.
            return getKey().equals(((Entity)o).getKey());
        }
    }

    @Override
    public int hashCode() {
        // Matches equals, so wrappers of one record hash the same. Each call reads the key from
        // native.
        return getKey().hashCode();
    }

    protected abstract boolean isDeleted();

    protected abstract boolean isLocal();

    protected abstract Key getKey();

    protected abstract Key getStableKey();

    @Keep
    abstract static class Factory<T> {
        // Called from native code; returns null for a null pointer.
        @CalledByNative("Factory")
        public final Object createObject(long ptr) {
            return create(ptr);
        }

        /**
         * For callers that need the record to exist: a zero pointer throws NoEntityException
         * instead of returning null.
         */
        public final T createNonNull(long ptr) throws NoEntityException {
            if (ptr != 0) {
                return create(ptr);
            }
            throw new NoEntityException("Required entity not present in database");
        }

        protected abstract T create(long ptr);
    }
}
