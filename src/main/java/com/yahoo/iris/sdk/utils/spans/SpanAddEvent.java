/*
 * Value type for a span addition; outside code obtains instances only through create, because the
 * constructor is package-private.
 */
package com.yahoo.iris.sdk.utils.spans;

import android.text.Spannable;

public abstract class SpanAddEvent {

    public static SpanAddEvent create(Spannable spannable, Object what, int start, int end) {
        return new AutoValue_SpanAddEvent(spannable, what, start, end);
    }

    SpanAddEvent() {}

    public abstract Spannable getSpannable();
    public abstract Object getWhat();
    public abstract int getStart();
    public abstract int getEnd();
}
