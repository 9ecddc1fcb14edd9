/*
 * Immutable record of one span addition: the spannable, the span object, and the span's start and
 * end offsets. The constructor rejects null references, and equals and hashCode cover all four
 * components, so two events built from the same values compare equal and hash alike.
 */
package com.yahoo.iris.sdk.utils.spans;

import android.text.Spannable;

final class AutoValue_SpanAddEvent extends SpanAddEvent {
    private final Spannable spannable;
    private final Object what;
    private final int start;
    private final int end;

    /**
     * Throws NullPointerException for a null spannable or span object, which lets equals and
     * hashCode dereference both without checks.
     */
    AutoValue_SpanAddEvent(final Spannable spannable, final Object what, final int start, final int end) {
        if (spannable == null) {
            throw new NullPointerException("Null spannable");
        }
        this.spannable = spannable;
        if (what == null) {
            throw new NullPointerException("Null what");
        }
        this.what = what;
        this.start = start;
        this.end = end;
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
    public int getStart() {
        return start;
    }

    @Override
    public int getEnd() {
        return end;
    }

    @Override
    public String toString() {
        return "SpanAddEvent{spannable=" + spannable + ", what=" + what + ", start=" + start + ", end=" + end + "}";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Matches any SpanAddEvent, not just this class; the base constructor is package-private,
        // so other subclasses can only come from this package.
        if (o instanceof SpanAddEvent) {
            final SpanAddEvent that = (SpanAddEvent) o;
            return spannable.equals(that.getSpannable())
                    && what.equals(that.getWhat())
                    && start == that.getStart()
                    && end == that.getEnd();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and XORs in each component in turn, wrapping silently on int
        // overflow; the first step turns h=1 into 1000003.
        int h = 1;
        h *= 1000003;
        h ^= spannable.hashCode();
        h *= 1000003;
        h ^= what.hashCode();
        h *= 1000003;
        h ^= start;
        h *= 1000003;
        h ^= end;
        return h;
    }
}
