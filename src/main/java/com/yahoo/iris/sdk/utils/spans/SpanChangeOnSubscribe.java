/*
 * Turns span position changes on a Spannable into an observable stream. Each subscription creates
 * a Listener, passes it to the observer as its disposable, then attaches it to the text as a
 * SpanWatcher span from 0 to end. The text calls onSpanChanged, which wraps each move in a
 * SpanChangeEvent. Disposing the listener removes that span on the main thread. Subscribers also
 * receive an initial event whose span object is SpanSentinel.INSTANCE.
 */
package com.yahoo.iris.sdk.utils.spans;

import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.Spanned;

import com.jakewharton.rxbinding2.InitialValueObservable;

import io.reactivex.Observer;

public final class SpanChangeOnSubscribe extends InitialValueObservable {

    private final Spannable spannable;
    private final int start;
    private final int end;
    private final int flags;

    public SpanChangeOnSubscribe(final Spannable spannable, final int end) {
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
        // Callers detect this placeholder by comparing getWhat() against SpanSentinel.INSTANCE by
        // reference; all four offsets are 0.
        return SpanChangeEvent.create(spannable, SpanSentinel.INSTANCE, 0, 0, 0, 0);
    }

    static final class Listener extends io.reactivex.android.MainThreadDisposable implements SpanWatcher {
        private final Spannable spannable;
        private final Observer<? super SpanChangeEvent> observer;

        Listener(Spannable spannable, Observer<? super SpanChangeEvent> observer) {
            this.spannable = spannable;
            this.observer = observer;
        }

        @Override
        protected void onDispose() {
            spannable.removeSpan(this);
        }

        @Override
        public void onSpanChanged(Spannable spannable, Object what, int ostart,
                                  int oend, int nstart, int nend) {
            // create throws on a null span object, so such callbacks are dropped instead.
            if (what == null) {
                return;
            }
            observer.onNext(SpanChangeEvent.create(spannable, what, ostart, oend, nstart,
                    nend));
        }

        /**
         * Additions and removals are ignored; only position changes produce events.
         */
        @Override
        public void onSpanAdded(Spannable spannable, Object what, int start, int end) {}

        @Override
        public void onSpanRemoved(Spannable spannable, Object what, int start, int end) {}
    }
}
