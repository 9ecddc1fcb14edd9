/*
 * Immutable record of one span move: the spannable, the span object, and the span's range before
 * (oldStart, oldEnd) and after (newStart, newEnd) the change. A null spannable or span object is
 * rejected at construction, and equality and hashing cover all six components.
 */
package com.yahoo.iris.sdk.utils.spans;

import android.text.Spannable;

final class AutoValue_SpanChangeEvent extends SpanChangeEvent {
    private final Spannable spannable;
    private final Object what;
    private final int oldStart;
    private final int oldEnd;
    private final int newStart;
    private final int newEnd;

    /**
     * The null checks run in order, so a call with both references null reports the spannable.
     */
    AutoValue_SpanChangeEvent(final Spannable spannable, final Object what, final int oldStart, final int oldEnd, final int newStart, final int newEnd) {
        if (spannable == null) {
            throw new NullPointerException("Null spannable");
        }
        this.spannable = spannable;
        if (what == null) {
            throw new NullPointerException("Null what");
        }
        this.what = what;
        this.oldStart = oldStart;
        this.oldEnd = oldEnd;
        this.newStart = newStart;
        this.newEnd = newEnd;
    }

    @Override
    public Spannable getSpannable() {
        return spannable;
    }

    @Override
    public Object getWhat() {
        return what;
    }

    @Override
    public int getOldStart() {
        return oldStart;
    }

    @Override
    public int getOldEnd() {
        return oldEnd;
    }

    @Override
    public int getNewStart() {
        return newStart;
    }

    @Override
    public int getNewEnd() {
        return newEnd;
    }

    @Override
    public String toString() {
        // Labels the offsets ostart, oend, nstart and nend rather than by their field names.
        return "SpanChangeEvent{spannable=" + spannable + ", what=" + what + ", ostart=" + oldStart + ", oend=" + oldEnd
                + ", nstart=" + newStart + ", nend=" + newEnd + "}";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Any SpanChangeEvent with equal references and the same four offsets is equal, whichever
        // subclass built it.
        if (o instanceof SpanChangeEvent) {
            final SpanChangeEvent that = (SpanChangeEvent) o;
            return spannable.equals(that.getSpannable())
                    && what.equals(that.getWhat())
                    && oldStart == that.getOldStart()
                    && oldEnd == that.getOldEnd()
                    && newStart == that.getNewStart()
                    && newEnd == that.getNewEnd();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and XORs in the next component, wrapping on int
        // overflow; for example h=1 becomes 1000003 before the spannable's hash is mixed in, so
        // swapping oldStart and newStart generally changes the result.
        int h = 1;
        h *= 1000003;
        h ^= spannable.hashCode();
        h *= 1000003;
        h ^= what.hashCode();
        h *= 1000003;
        h ^= oldStart;
        h *= 1000003;
        h ^= oldEnd;
        h *= 1000003;
        h ^= newStart;
        h *= 1000003;
        h ^= newEnd;
        return h;
    }
}
