package com.yahoo.iris.sdk.conversation.addMessage;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.conversation.reply.ReplyCardViewModel;

/**
 * Shows the reply card of the compose view model: the previous card is removed and a new one is
 * started and bound; null leaves the card hidden.
 */
final class ReplyCardChangeListener implements Action1<ReplyCardViewModel> {

    private final AddMessageFragment fragment;

    @Override
    public final void call(ReplyCardViewModel replyCard) {
        // Runs first, so the old card goes away even when the new one is null.
        fragment.clearReplyCard();
        if (replyCard != null) {
            fragment.replyCard = replyCard;
            // Started before it is handed to the binding.
            replyCard.onBind();
            fragment.binding.setReplyModel(replyCard);
        }
    }

    ReplyCardChangeListener(AddMessageFragment fragment) {
        this.fragment = fragment;
    }
}
