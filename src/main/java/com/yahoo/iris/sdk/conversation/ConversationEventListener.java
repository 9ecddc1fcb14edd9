package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.sdk.conversation.addMessage.MentionToken;

/**
 * Callback for a MentionToken value wrapped in b.a.d_2.
 */
public interface ConversationEventListener {
    void onEvent2(b.a.d_2<MentionToken> callback);
}
