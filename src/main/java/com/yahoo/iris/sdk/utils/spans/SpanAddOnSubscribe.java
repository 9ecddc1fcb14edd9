/*
 * Turns span additions on a Spannable into an observable stream. Each subscription creates a
 * Listener, hands it to the observer as its disposable, then attaches it to the text as a
 * SpanWatcher span from 0 to end. The text then calls onSpanAdded, which wraps each addition in a
 * SpanAddEvent. Disposal, run on the main thread by MainThreadDisposable, removes that watcher
 * span. Subscribers also receive a sentinel initial value.
 */
package com.yahoo.iris.sdk.utils.spans;

import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.Spanned;

import com.jakewharton.rxbinding2.InitialValueObservable;

import io.reactivex.Observer;

final class SpanAddOnSubscribe extends InitialValueObservable {

    private final Spannable spannable;
    private final int start;
    private final int end;
    private final int flags;

    SpanAddOnSubscribe(final Spannable spannable, final int end) {
        this.spannable = spannable;
        this.start = 0;
        this.end = end;
        // Inclusive at both ends, so the watcher's range grows with text inserted at either edge.
        this.flags = Spanned.SPAN_INCLUSIVE_INCLUSIVE;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeListener(Observer observer) {
        final Listener listener = new Listener(spannable, observer);
        // The observer holds its disposable before setSpan, so it has it before any event can
        // arrive.
        observer.onSubscribe(listener);
        spannable.setSpan(listener, start, end, flags);
    }

    @Override
    protected Object getInitialValue() {
        return SpanAddEvent.create(spannable, SpanSentinel.INSTANCE, 0, 0);
    }

    static final class Listener extends io.reactivex.android.MainThreadDisposable implements SpanWatcher {
        private final Spannable spannable;
        private final Observer<? super SpanAddEvent> observer;

        Listener(Spannable spannable, Observer<? super SpanAddEvent> observer) {
            this.spannable = spannable;
            this.observer = observer;
        }

        @Override
        protected void onDispose() {
            spannable.removeSpan(this);
        }

        @Override
        public void onSpanAdded(Spannable spannable, Object what, int start, int end) {
            // create throws on a null span object, so such callbacks are dropped instead.
            if (what == null) {
                return;
            }
            observer.onNext(SpanAddEvent.create(spannable, what, start, end));
        }

        @Override
        public void onSpanRemoved(Spannable spannable, Object what, int start, int end) {}

        @Override
        public void onSpanChanged(Spannable spannable, Object what, int oldStart, int oldEnd, int newStart, int newEnd) {}
    }
}
