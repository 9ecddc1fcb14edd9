/*
 * A Sequence.ChangeListener that ignores every item event; only onChangesComplete can be
 * overridden, to react to the end of a change batch.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.Sequence;

public class EmptySequenceSink<T> implements Sequence.ChangeListener<T> {

    @Override
    public final void onItemInserted(int index) {}

    @Override
    public final void onItemRemoved(int index) {}

    @Override
    public final void onRangeChanged(int startIndex, int endIndex) {}

    @Override
    public void onChangesComplete() {}
}
