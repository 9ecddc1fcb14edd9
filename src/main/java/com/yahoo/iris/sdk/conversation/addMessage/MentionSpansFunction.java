package com.yahoo.iris.sdk.conversation.addMessage;

import io.reactivex.functions.Function;

/**
 * Maps any text event to all MentionColorSpans over the full current text, ignoring the event
 * itself.
 */
final class MentionSpansFunction implements Function {
    private final MentionsManager manager;

    MentionSpansFunction(MentionsManager mentionsManager) {
        this.manager = mentionsManager;
    }

    @Override
    public final Object apply(Object obj) {
        MentionsManager mentionsManager = this.manager;
        return (MentionColorSpan[]) mentionsManager.editText.getText().getSpans(0, mentionsManager.editText.length(), MentionColorSpan.class);
    }
}
