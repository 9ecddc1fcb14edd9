/*
 * Exposes one native reaction-count entry: the reaction type, its count and a chosen-by-me flag,
 * each read from native code through this object's handle on every call. Objects come from FACTORY
 * and free their native data through nativeDestroy.
 */
package com.yahoo.iris.lib;

import android.support.annotation.Keep;

@Keep
public final class ReactionCountsByTypeResult extends Entity {
    /**
     * Maps a native handle to a wrapper; zero maps to null, so callers receive null where native
     * code gives no entry.
     */
    static final Entity.Factory<ReactionCountsByTypeResult> FACTORY = new Entity.Factory<ReactionCountsByTypeResult>() {
        @Override
        public ReactionCountsByTypeResult create(long ref) {
            if (ref != 0L) {
                return new ReactionCountsByTypeResult(ref);
            }
            return null;
        }
    };

    ReactionCountsByTypeResult(long ref) {
        super(ref);
    }

    @Override
    public Key getKey() {
        return nativeGetKey(getNativeRef());
    }

    @Override
    public Key getStableKey() {
        return nativeGetStableKey(getNativeRef());
    }

    @Override
    public boolean isDeleted() {
        return nativeIsDeleted(getNativeRef());
    }

    @Override
    public boolean isLocal() {
        return nativeIsLocal(getNativeRef());
    }

    /**
     * The type arrives as a native handle that CustomReaction.FACTORY turns into a Java object.
     */
    public CustomReaction getType() {
        return CustomReaction.FACTORY.create(nativeGetType(getNativeRef()));
    }

    public int getCount() {
        return nativeGetCount(getNativeRef());
    }

    public boolean getChosenByMe() {
        return nativeGetChosenByMe(getNativeRef());
    }

    @Override protected native void nativeDestroy(long ref);
    private native Key nativeGetKey(long ref);
    private native Key nativeGetStableKey(long ref);
    private native boolean nativeIsDeleted(long ref);
    private native boolean nativeIsLocal(long ref);
    private native long nativeGetType(long ref);
    private native int nativeGetCount(long ref);
    private native boolean nativeGetChosenByMe(long ref);
}
