/*
 * An edit text that keeps certain spans when instance state is saved and restored. On save,
 * SavedState walks every span in the current text. It writes each SelectableMedia span to the
 * parcel as a type code, then the span's own parcel data, then its start, end and flags, and ends
 * the list with -1. On restore, the parcel constructor reads these records back into SpanEntry
 * objects. onRestoreInstanceState then reapplies them to the text after the base class has
 * restored it.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Spannable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;

import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.SpanFormatter;

import java.util.ArrayList;
import java.util.List;

public class ComposeEditText extends AppCompatEditText {

    public ComposeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // getText is passed as is, and its spans are read only when writeToParcel runs.
        return new SavedState(getContext(), super.onSaveInstanceState(), getText());
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // States not created by this class go straight to the base class.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        // The base restore runs first so the text exists before any span is set on it; the saved
        // offsets refer to that restored text.
        super.onRestoreInstanceState(savedState.getSuperState());

        Spannable spannable = getText();
        // spans is filled only by the parcel constructor. A SavedState built with a Context holds
        // an empty list.
        for (SpanEntry spanEntry : savedState.spans) {
            spannable.setSpan(spanEntry.span, spanEntry.start, spanEntry.end, spanEntry.flags);
        }
    }

    public static final class SavedState extends View.BaseSavedState {
        /**
         * createFromParcel hands off to the private constructor that decodes the span records.
         */
        public static final Creator<SavedState> CREATOR = new Creator() {
            @Override
            public final Object[] newArray(int size) {
                return new SavedState[size];
            }

            @Override
            public final Object createFromParcel(Parcel in) {
                return new SavedState(in);
            }
        };
        /**
         * Injected through ComponentHolder only in the constructor that takes a Context. An
         * instance read from a parcel is not injected.
         */
        dagger.Lazy<SpanFormatter> helperLazy;
        Spanned text;
        List<SpanEntry> spans;

        SavedState(Context context, Parcelable superState, Spanned text) {
            super(superState);
            spans = new ArrayList<>();
            // Injection needs a Context, which is available only on the save side.
            ComponentHolder.getComponent(context).injectComposeEditText(this);
            this.text = text;
        }

        private SavedState(Parcel in) {
            super(in);
            spans = new ArrayList<>();
            int spanType = in.readInt();
            // The loop stops at the first negative code, matching the -1 that writeToParcel writes
            // last. Codes 0, 1 and 2 select MentionQuerySpan, ComposeMentionQueryHighlightSpan and
            // MentionColorSpan. Any other code reports an assertion, adds nothing, and reads no
            // offsets before the next code.
            while (spanType >= 0) {
                Object span = null;
                switch (spanType) {
                    case 0:
                        span = MentionQuerySpan.CREATOR.createFromParcel(in);
                        break;
                    case 1:
                        span = ComposeMentionQueryHighlightSpan.CREATOR.createFromParcel(in);
                        break;
                    case 2:
                        span = MentionColorSpan.CREATOR.createFromParcel(in);
                        break;
                    default:
                        PreconditionUtils.reportAssertion(new AssertionError("Invalid span type found"));
                        break;
                }
                // Example: the sequence 2, payload, 3, 8, 33, -1 produces one MentionColorSpan
                // entry covering 3 to 8 with flags 33.
                if (span != null) {
                    int start = in.readInt();
                    int end = in.readInt();
                    int flags = in.readInt();
                    spans.add(new SpanEntry(start, end, flags, span));
                }
                spanType = in.readInt();
            }
        }

        // Each span is written as type, payload, start, end and flags; -1 ends the list.
        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            Spanned text = this.text;
            // The type code comes from getMediaKind, so each SelectableMedia kind has to line up
            // with the 0, 1, 2 switch in the parcel constructor. Spans that are not
            // SelectableMedia are not saved.
            for (Object span : text.getSpans(0, text.length(), Object.class)) {
                if (span instanceof SelectableMedia) {
                    SelectableMedia mediaSpan = (SelectableMedia) span;
                    dest.writeInt(mediaSpan.getMediaKind());
                    mediaSpan.writeToParcel(dest, flags);
                    helperLazy.get();
                    dest.writeInt(SpanFormatter.getSpanStart(mediaSpan, text));
                    dest.writeInt(SpanFormatter.getSpanEnd(mediaSpan, text));
                    dest.writeInt(SpanFormatter.getSpanFlags(mediaSpan, text));
                }
            }
            dest.writeInt(-1);
        }
    }

    /**
     * Holds one decoded span together with the start, end and flags that are passed to setSpan on
     * restore.
     */
    private static final class SpanEntry {
        final int start;
        final int end;
        final int flags;
        final Object span;

        SpanEntry(int start, int end, int flags, Object span) {
            this.start = start;
            this.end = end;
            this.flags = flags;
            this.span = span;
        }
    }
}
