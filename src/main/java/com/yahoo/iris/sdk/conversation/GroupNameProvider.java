/*
 * Computes the header name: the group's own name when it is non-empty, otherwise the full display
 * name of the group's default other user, otherwise null.
 */
package com.yahoo.iris.sdk.conversation;

import android.text.TextUtils;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.function.Func0;

final class GroupNameProvider implements Func0 {
  private final ConversationHeaderViewModel owner;
  private final Group group;

  GroupNameProvider(ConversationHeaderViewModel owner, Group group) {
    this.owner = owner;
    this.group = group;
  }

  public String call() {
      // TextUtils.isEmpty treats null and "" alike, so an unnamed group falls through to the
      // other-user case.
      if (!TextUtils.isEmpty(group.getName())) {
          return group.getName();
      } else if (group.getDefaultGroupOtherUser() != null) {
          return group.getDefaultGroupOtherUser().getFullDisplayName();
      } else {
          return null;
      }
  }
}
