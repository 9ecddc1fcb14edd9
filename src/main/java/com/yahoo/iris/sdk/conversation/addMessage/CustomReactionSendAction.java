/*
 * Sends a custom reaction to the fragment's group. From the given Actions object, it looks up the
 * reaction by the captured key and passes the raw data of the group key and of the reaction's key
 * to nativeSendReaction.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.CustomReaction;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Action1;

final class CustomReactionSendAction implements Action1 {

  private final AddMessageFragment fragment;
  private final Key key;

  CustomReactionSendAction(AddMessageFragment fragment, Key key) {
    this.fragment = fragment;
    this.key = key;
  }

  @Override
  public final void call(Object p1) {
    Actions actions = (Actions) p1;
    CustomReaction reaction = CustomReaction.get(key);

    // A key with no reaction behind it fails here instead of sending anything.
    if (reaction == null) {
      throw new IllegalStateException("custom reaction is null");
    }

    actions.nativeSendReaction(fragment.groupKey.getData(), reaction.getKey().getData());
  }
}
