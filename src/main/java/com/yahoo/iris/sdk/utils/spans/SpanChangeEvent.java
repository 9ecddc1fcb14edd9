/*
 * Value type for a span move, carrying both the old and the new range; outside code obtains
 * instances only through create, because the constructor is package-private.
 */
package com.yahoo.iris.sdk.utils.spans;

import android.text.Spannable;

public abstract class SpanChangeEvent {

    public static SpanChangeEvent create(Spannable spannable, Object what, int oldStart, int oldEnd, int newStart, int newEnd) {
        return new AutoValue_SpanChangeEvent(spannable, what, oldStart, oldEnd, newStart, newEnd);
    }

    SpanChangeEvent() {}

    public abstract Spannable getSpannable();
    public abstract Object getWhat();
    public abstract int getOldStart();
    public abstract int getOldEnd();
    public abstract int getNewStart();
    public abstract int getNewEnd();
}
