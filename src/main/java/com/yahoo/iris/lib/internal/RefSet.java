/*
 * Hands out long ids for objects passed to native code and maps each id back to its object. Ids
 * come from a counter starting at 1, so 0 is never issued and removed ids are not reused. Every
 * map access is synchronized on the instance.
 */
package com.yahoo.iris.lib.internal;

import android.support.annotation.Keep;
import android.util.LongSparseArray;

/** Set of objects that we pass out to the native side, keyed by id */
@Keep
public final class RefSet {

    private final LongSparseArray<Object> mRefMap;
    private long mLastId;

    public RefSet() {
        mRefMap = new LongSparseArray<>();
        mLastId = 0;
    }

    public final Object get(long id) {
        synchronized (this) {
            // Returns null for an id that was never issued or has been removed.
            return mRefMap.get(id);
        }
    }

    public final long add(Object obj) {
        if (DebugFlags.enabled) {
            Preconditions.checkNotNull(obj);
        }
        synchronized (this) {
            // Pre-increment makes the first id 1.
            long id = ++mLastId;
            mRefMap.put(id, obj);
            return id;
        }
    }

    public final void remove(long id) {
        synchronized (this) {
            if (DebugFlags.enabled) {
                // In debug builds, removing an id that is absent fails the state check.
                Preconditions.checkState(mRefMap.get(id) != null);
            }
            mRefMap.remove(id);
        }
    }

}
