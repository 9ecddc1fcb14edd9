/*
 * Computes the header avatar visibility from the small-group flag through
 * ToastUtils.visibilityFromBoolean, after resolving the owner's lazy presenterProvider.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;

final class ShowAvatarProvider implements Func0 {
  private final ConversationHeaderViewModel owner;
  private final boolean isSmallGroup;

  ShowAvatarProvider(ConversationHeaderViewModel owner, boolean isSmallGroup) {
    this.owner = owner;
    this.isSmallGroup = isSmallGroup;
  }

  public Integer call() {
    owner.presenterProvider.get();
    return ToastUtils.visibilityFromBoolean(isSmallGroup);
  }
}
