package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.sdk.conversation.addMessage.MentionToken;

/**
 * Callback for a MentionToken value wrapped in an Observable.
 */
public interface ConversationEventListener {
    void onRangeSource(io.reactivex.Observable<MentionToken> callback);
}
