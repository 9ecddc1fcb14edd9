/*
 * Computes the conversation title: a fixed direct-message string for one-on-one groups, otherwise
 * the team's name when the group has a team, otherwise null.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.mobile.client.android.mischief.R;

final class ConversationTitleProvider implements Func0 {
  private final ConversationHeaderViewModel owner;
  private final IrisActivity context;
  private final Group group;

  ConversationTitleProvider(ConversationHeaderViewModel owner, IrisActivity context, Group group) {
    this.owner = owner;
    this.context = context;
    this.group = group;
  }

  public String call() {
      if (group.getOneOnOne()) {
          return context.getString(R.string.mischief_conversation_title_direct_message);
      } else if (group.getTeam() != null) {
          return group.getTeam().getName();
      } else {
        return null;
    }
  }
}
