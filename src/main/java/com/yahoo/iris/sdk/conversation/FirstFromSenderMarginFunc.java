/*
 * Computes a post's top margin: the first-from-sender dimension when the sender variable is true,
 * otherwise 0f.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.mobile.client.android.mischief.R;

final class FirstFromSenderMarginFunc implements Func0 {
    private final ConversationPostHolder.PostItemState state;

    private final Variable isFirstFromSender;

    @Override
    public final Object call() {
        // getDimension returns pixels as a float; it needs state.application, which is injected
        // before this function is built.
        return (Boolean) isFirstFromSender.get() ? state.application.getResources()
                .getDimension(
                        R.dimen.mischief_conversation_item_first_from_sender_top_margin) : 0f;
    }

    FirstFromSenderMarginFunc(ConversationPostHolder.PostItemState state,
            Variable showSenderVar) {
        this.state = state;
        isFirstFromSender = showSenderVar;
    }
}
