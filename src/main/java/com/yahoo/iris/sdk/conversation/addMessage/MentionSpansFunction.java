/*
 * Maps any incoming item, which it ignores, to the array of MentionColorSpans currently present
 * over the whole compose text. MentionsManager runs it on each text change and then drops empty
 * arrays.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import io.reactivex.functions.Function;

final class MentionSpansFunction implements Function {
    private final MentionsManager mentionsManager;

    MentionSpansFunction(MentionsManager mentionsManager) {
        this.mentionsManager = mentionsManager;
    }

    @Override
    public final Object apply(Object obj) {
        return (MentionColorSpan[]) mentionsManager.editText.getText().getSpans(0, mentionsManager.editText.length(), MentionColorSpan.class);
    }
}
