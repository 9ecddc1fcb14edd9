package com.yahoo.iris.sdk.conversation.addMessage;

import b.a.d.e_2;

/**
 * Maps any text event to all MentionColorSpans over the full current text, ignoring the event
 * itself.
 */
final class MentionSpansFunction implements e_2 {
    private final MentionsManager manager;

    MentionSpansFunction(MentionsManager mentionsManager) {
        this.manager = mentionsManager;
    }

    @Override
    public final Object a(Object obj) {
        MentionsManager mentionsManager = this.manager;
        return (MentionColorSpan[]) mentionsManager.editText.getText().getSpans(0, mentionsManager.editText.length(), MentionColorSpan.class);
    }
}
