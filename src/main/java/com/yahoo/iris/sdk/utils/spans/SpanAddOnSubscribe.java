package com.yahoo.iris.sdk.utils.spans;

import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.Spanned;

import com.c.b.a_2;

import b.a.f_2;

/**
 * Emits one event per span added to the spannable, by attaching a SpanWatcher over 0 to end.
 */
final class SpanAddOnSubscribe extends a_2 {

    private final Spannable spannable;
    private final int start;
    private final int end;
    private final int flags;

    SpanAddOnSubscribe(final Spannable spannable, final int end) {
        this.spannable = spannable;
        this.start = 0;
        this.end = end;
        // Inclusive at both ends so the watcher span stays attached as text is inserted at its
        // edges.
        this.flags = Spanned.SPAN_INCLUSIVE_INCLUSIVE;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void b(f_2 observer) {
        final Listener listener = new Listener(spannable, observer);
        // The disposable is handed to the observer before the watcher is attached, so disposal is
        // possible before any event arrives.
        observer.a(listener);
        spannable.setSpan(listener, start, end, flags);
    }

    @Override
    protected Object a() {
        // Initial value with the sentinel as what and a 0 to 0 range; only the sentinel marks it.
        return SpanAddEvent.create(spannable, SpanSentinel.INSTANCE, 0, 0);
    }

    static final class Listener extends b.a.a.a_2 implements SpanWatcher {
        private final Spannable spannable;
        private final f_2<? super SpanAddEvent> observer;

        Listener(Spannable spannable, f_2<? super SpanAddEvent> observer) {
            this.spannable = spannable;
            this.observer = observer;
        }

        @Override
        protected void r_() {
            // Disposing detaches the watcher, which stops further events.
            spannable.removeSpan(this);
        }

        @Override
        public void onSpanAdded(Spannable spannable, Object what, int start, int end) {
            // A null what is skipped because the event type rejects null.
            if (what == null) {
                return;
            }
            observer.b_(SpanAddEvent.create(spannable, what, start, end));
        }

        @Override
        public void onSpanRemoved(Spannable spannable, Object what, int start, int end) {}

        @Override
        public void onSpanChanged(Spannable spannable, Object what, int oldStart, int oldEnd, int newStart, int newEnd) {}
    }
}
