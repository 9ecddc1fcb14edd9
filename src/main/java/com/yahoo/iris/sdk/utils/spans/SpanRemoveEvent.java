/*
 * Value type for a span removal; outside code obtains instances only through create, because the
 * constructor is package-private.
 */
package com.yahoo.iris.sdk.utils.spans;

import android.text.Spannable;

public abstract class SpanRemoveEvent {

    public static SpanRemoveEvent create(Spannable spannable, Object what, int start, int end) {
        return new AutoValue_SpanRemoveEvent(spannable, what, start, end);
    }

    SpanRemoveEvent() {}

    public abstract Spannable getSpannable();
    public abstract Object getWhat();
    public abstract int getStart();
    public abstract int getEnd();
}
