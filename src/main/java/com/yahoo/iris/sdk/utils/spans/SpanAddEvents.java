package com.yahoo.iris.sdk.utils.spans;

import android.text.Spannable;

import com.jakewharton.rxbinding2.InitialValueObservable;

/**
 * Helper utility class to create observable streams of span add events.
 */
public final class SpanAddEvents {

    /**
     * For a {@link Spannable} that's at index 0 and ends at the provided end
     * index, an observable is returned that calls onNext for each span that is
     * added to the spannable
     *
     * The initial value of the observable is a SpanAddEvent whose what is
     * {@link SpanSentinel#INSTANCE}. Check using reference equality (==) against
     * that instance.
     *
     * @param spannable the spannable to watch for events
     * @param end the final index of the spannable, start is 0
     * @return an observable with added spans
     */
    public static InitialValueObservable<SpanAddEvent> observeSpanAdds(final Spannable spannable, final int end) {
        // The watcher covers 0 to end inclusive at both edges, so end should be within the
        // spannable's length when subscribing.
        return new SpanAddOnSubscribe(spannable, end);
    }
}
