/*
 * Receives batches of change entries from native code for one Sequence and replays them, in order,
 * as ChangeListener calls followed by onChangesComplete.
 */
package com.yahoo.iris.lib;

import android.support.annotation.Keep;

import org.chromium.base.CalledByNative;

final class SequenceSink<E> extends ScopedObject {

    /**
     * Keeps the source sequence reachable for as long as the sink is.
     */
    @Keep private final Sequence<E> mSource;
    private final Sequence.ChangeListener<E> listener;

    SequenceSink(Sequence<E> source, long sourceRef, Sequence.ChangeListener<E> listener) {
        mSource = source;
        this.listener = listener;
        setNativeRef(nativeCreate(sourceRef));
    }

    @Override
    protected void onDestroy(long ref) {
        nativeDestroy(ref);
    }

    // Each entry packs the change kind in the low two bits and the index above them;
    // a range change is followed by an extra entry holding the count.
    @CalledByNative
    private void onUpdate(int[] ents) {
        try {
            for (int i = 0; i < ents.length; i++) {
                int ent = ents[i];
                // Example: entry 13 is kind 1 and index 3, so onItemRemoved(3); entries 6 then 20
                // give a range change at index 1 with count 5.
                int index = ent >>> 2;
                // Kind 3 matches no case and produces no call.
                switch (ent & 3) {
                    case 0:
                        listener.onItemInserted(index);
                        break;
                    case 1:
                        listener.onItemRemoved(index);
                        break;
                    case 2:
                        ++i;
                        int count = ents[i] >>> 2;
                        listener.onRangeChanged(index, count);
                        break;
                }
            }
            // Runs once per batch, even an empty one; any throw skips it and goes to
            // Session.reportError instead of back to native code.
            listener.onChangesComplete();
        } catch (Throwable err) {
            Session.reportError(err);
        }
    }

    private native long nativeCreate(long sourceRef);
    private native void nativeDestroy(long ref);
}
