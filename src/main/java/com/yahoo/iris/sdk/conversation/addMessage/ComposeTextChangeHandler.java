/*
 * Decides, on each text change in the compose field, whether the changed text starts a mention or
 * hashtag query, and sets or clears the query spans to match. It writes queryState on the shared
 * MentionsManager and reads that manager's queryDepth, preference and span helpers. When a trigger
 * character is found, MentionQuerySpan (and the highlight span, if the preference allows) is
 * applied from that character to the end of the change. With no trigger, the query spans are
 * removed unless the existing query span still covers the change and still begins with a trigger
 * character.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.text.Editable;
import android.text.TextUtils;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.SpanFormatter;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;
import com.yahoo.mobile.client.share.util.Utils;

final class ComposeTextChangeHandler implements ActionCallback<TextViewTextChangeEvent> {
    private final MentionsManager mentionsManager;

    ComposeTextChangeHandler(MentionsManager mentionsManager) {
        this.mentionsManager = mentionsManager;
    }

    @Override
    public final void call(TextViewTextChangeEvent event) {
        int start = event.start();
        int end = event.start() + event.count();
        Editable editable = mentionsManager.editText.getText();
        int length = editable.length();
        // Changes whose range runs past the current text length are ignored entirely, so
        // subSequence and charAt below stay in bounds.
        if (start < length && end <= length) {
            CharSequence subSequence = editable.subSequence(start, end);
            // Only the first '@' inside the inserted text counts; charIndex is relative to the
            // subsequence, not to the whole text.
            int charIndex = TextUtils.indexOf(subSequence, MentionsManager.MENTION_CHAR.charValue());
            if (charIndex != -1) {
                mentionsManager.queryState = MentionsManager.MentionQueryState.MENTION;
            } else {
                charIndex = TextUtils.indexOf(subSequence, MentionsManager.HASHTAG_CHAR.charValue());
                if (charIndex != -1) {
                    mentionsManager.queryState = MentionsManager.MentionQueryState.HASHTAG;
                    // A hashtag found while queryDepth is 1 is cancelled: the state goes back to
                    // NONE and charIndex is set to -1, so control falls through to the
                    // span-removal path.
                    if (mentionsManager.queryDepth == 1) {
                        mentionsManager.queryState = MentionsManager.MentionQueryState.NONE;
                        charIndex = -1;
                    }
                } else {
                    charIndex = -1;
                }
            }
            // For example, typing "@" at index 5 gives start 5, end 6, charIndex 0 and
            // mentionStringIndex 5. With no trigger, charIndex is -1, so the span check below
            // starts one character before the change.
            int mentionStringIndex = start + charIndex;
            // Any MentionColorSpan in the range means the edit is inside a finished mention, so no
            // query is started and the state is reset.
            if (!Utils.isEmptyArray(editable.getSpans(mentionStringIndex, end, MentionColorSpan.class))) {
                mentionsManager.queryState = MentionsManager.MentionQueryState.NONE;
                return;
            }
            if (charIndex != -1) {
                if (PreconditionUtils.checkNotNull(editable, "editable should not be null")) {
                    ActionCallback spanApplier = new SpanApplyAction(mentionsManager, editable, mentionStringIndex, end);
                    spanApplier.call(MentionQuerySpan.INSTANCE);
                    if (mentionsManager.contextProvider.get().shouldHighlightAtMentionsOnCompose()) {
                        spanApplier.call(ComposeMentionQueryHighlightSpan.INSTANCE);
                    }
                }
                return;
            }
            mentionsManager.themeUtilsProvider.get();
            int lastIndex = end - 1;
            MentionQuerySpan querySpan = MentionQuerySpan.INSTANCE;
            boolean spanCoversChange;
            if (PreconditionUtils.checkAllNonNullOfTwo(querySpan, editable, "span and parent spannable should not be null")) {
                int spanStart = SpanFormatter.getSpanStart(querySpan, editable);
                int spanEnd = SpanFormatter.getSpanEnd(querySpan, editable);
                // The span covers the change when it starts at or before start and ends past the
                // last changed index. For example, a span over 3..8 and a one-character change at
                // 5 give lastIndex 5, and 8 > 5 holds.
                spanCoversChange = spanStart >= 0 && spanEnd >= 0 && spanStart <= start && spanEnd > lastIndex;
            } else {
                spanCoversChange = false;
            }
            if (spanCoversChange) {
                boolean startsWithTrigger = false;
                if (PreconditionUtils.checkNotNull(editable, "parentSpanned should not be null")) {
                    int spanStart;
                    // The query is kept only while the text at the span's start is still '@' or
                    // '#'; otherwise control falls through to removal.
                    startsWithTrigger = !TextUtils.isEmpty(editable)
                            && (spanStart = editable.getSpanStart(MentionQuerySpan.INSTANCE)) != -1
                            && (editable.charAt(spanStart) == MentionsManager.MENTION_CHAR.charValue()
                            || editable.charAt(spanStart) == MentionsManager.HASHTAG_CHAR.charValue());
                }
                if (startsWithTrigger) {
                    return;
                }
            }
            // Both the query span and its highlight span are removed; MentionColorSpans are left
            // in place.
            MentionsManager.removeMentionSpans(editable);
        }
    }
}
