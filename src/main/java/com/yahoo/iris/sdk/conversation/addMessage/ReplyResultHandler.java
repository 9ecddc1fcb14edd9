/*
 * Applies a reply card view model to the fragment. A null model clears the card. Any other model
 * is stored on the fragment and bound to the layout before its onBind is called.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.conversation.reply.ReplyCardViewModel;

final class ReplyResultHandler implements Action1 {

  private final AddMessageFragment fragment;

  ReplyResultHandler(AddMessageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void call(Object p1) {
    ReplyCardViewModel replyCardViewModel = (ReplyCardViewModel) p1;

    if (replyCardViewModel == null) {
      fragment.clearReplyCard();
      return;
    }
    fragment.replyCard = replyCardViewModel;
    fragment.binding.setReplyModel(fragment.replyCard);
    fragment.replyCard.onBind();
  }
}
