/*
 * Immutable value for one mention query range: start is the trigger character's index, end is the
 * inclusive last index, and text is what follows the trigger. Tokens are built from span-add or
 * selection-change events, and EMPTY (-1, -1, null) stands for no range. Equality and the hash use
 * all three fields.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.text.Spanned;
import android.text.TextUtils;

import com.yahoo.iris.sdk.utils.spans.SpanAddEvent;
import com.yahoo.iris.sdk.utils.spans.SpanChangeEvent;

public final class MentionToken {
    public static final MentionToken EMPTY = new MentionToken(-1, -1, null);
    public final String text;
    public final int start;
    public final int end;

    private MentionToken(int start, int end, String text) {
        this.start = start;
        this.end = end;
        this.text = text;
    }

    // The token text skips the leading trigger character.
    private static MentionToken create(int mentionStart, int mentionEnd, Spanned textSpanned) {
        // For "@alice" spanning 3 to 9 (exclusive), textStart is 4, text is "alice" and the stored
        // end is 8. A span over just "@" (3 to 4) gives "", and an empty span (3 to 3) gives null.
        int textStart = mentionStart + 1;
        int lastIndex = mentionEnd - 1;
        String text = textStart > mentionEnd ? null : TextUtils.substring(textSpanned, textStart, mentionEnd);
        return new MentionToken(mentionStart, lastIndex, text);
    }

    static MentionToken fromTextChange(SpanAddEvent spanAddEvent) {
        int start = spanAddEvent.getStart();
        int end = spanAddEvent.getEnd();
        return create(start, end, spanAddEvent.getSpannable());
    }

    static MentionToken fromSelectionChange(SpanChangeEvent spanChangeEvent) {
        int start = spanChangeEvent.getNewStart();
        int end = spanChangeEvent.getNewEnd();
        return create(start, end, spanChangeEvent.getSpannable());
    }

    static MentionToken empty() {
        return EMPTY;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MentionToken mentionCharacterInfo = (MentionToken) o;
        if (this.start != mentionCharacterInfo.start) {
            return false;
        }
        if (this.end != mentionCharacterInfo.end) {
            return false;
        }
        if (this.text != null) {
            return this.text.equals(mentionCharacterInfo.text);
        }
        return mentionCharacterInfo.text == null;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier hash over start, end and text, with a null text adding 0.
        return (((this.start * 31) + this.end) * 31) + (this.text != null ? this.text.hashCode() : 0);
    }
}
