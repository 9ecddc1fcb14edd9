/*
 * Immutable value holder behind TextChangeEvent.create. It records the view, the text, and the
 * start/before/count triple of a text change, with value equality over all five.
 */
package com.cytaza.binding.widget;

import android.widget.TextView;

final class TextChangeEventValue extends TextChangeEvent {
    private final TextView view;
    private final CharSequence text;
    private final int start;
    private final int before;
    private final int count;

    TextChangeEventValue(TextView view, CharSequence text, int start, int before, int count) {
        // Both view and text are required because equals and hashCode dereference them unchecked;
        // the constructor rejects null, checking view first.
        if (view == null) {
            throw new NullPointerException("Null view");
        }
        this.view = view;
        if (text == null) {
            throw new NullPointerException("Null text");
        }
        this.text = text;
        // The three ints are stored without validation; the initial event passes 0, 0, 0.
        this.start = start;
        this.before = before;
        this.count = count;
    }

    @Override
    public final TextView view() {
        return view;
    }

    @Override
    public final CharSequence text() {
        return text;
    }

    @Override
    public final int start() {
        return start;
    }

    @Override
    public final int before() {
        return before;
    }

    @Override
    public final int count() {
        return count;
    }

    @Override
    public final String toString() {
        return "TextViewTextChangeEvent{"
                + "view=" + view + ", "
                + "text=" + text + ", "
                + "start=" + start + ", "
                + "before=" + before + ", "
                + "count=" + count
                + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any TextChangeEvent subtype can be equal; ints compare by value and objects by equals.
        if (o instanceof TextChangeEvent) {
            TextChangeEvent that = (TextChangeEvent) o;
            return (this.view.equals(that.view()))
                    && (this.text.equals(that.text()))
                    && (this.start == that.start())
                    && (this.before == that.before())
                    && (this.count == that.count());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in as h = (h * 1000003) ^ field, and int overflow wraps. The ints
        // enter raw, so start 5 xors in 5 after the multiply.
        int h = 1;
        h *= 1000003;
        h ^= this.view.hashCode();
        h *= 1000003;
        h ^= this.text.hashCode();
        h *= 1000003;
        h ^= this.start;
        h *= 1000003;
        h ^= this.before;
        h *= 1000003;
        h ^= this.count;
        return h;
    }
}
