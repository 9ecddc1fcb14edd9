/*
 * On call(), builds a ManageReactionsFragment for the channel whose Key the activity's intent
 * carries under "channelKey".
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.conversation.reactions.manage.ManageReactionsFragment;
import com.yahoo.iris.sdk.utils.functions.function.Function0;

final class ChooseReactionChannelCallable implements Function0 {
  private final ChooseReactionActivity activity;

  @Override
  public final Object call() {
    // getExtras() returns null when the intent has no extras, so the intent must carry some. If
    // the key is absent, null is passed on.
    return ManageReactionsFragment.newInstance(
        activity.getIntent().getExtras().<Key>getParcelable("channelKey"),
        ManageReactionsFragment.ReactionsKeyType.CHANNEL);
  }

  ChooseReactionChannelCallable(ChooseReactionActivity activity) {
    this.activity = activity;
  }
}
