/*
 * Action run with an Actions object: it adds each selected contact to the group under the
 * activity's channelKey, sends that draft, then launches the channel.
 */
package com.yahoo.iris.sdk.new_channel;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.Contact;
import com.yahoo.iris.lib.function.Action1;

final class AddMembersAction implements Action1 {
  private final NewChannelActivity activity;

  @Override
  public final void call(final Object a0) {
    final Actions actions = (Actions) a0;
    // An empty selection adds no one, but the draft is still sent and the channel still launched.
    for (final Contact member : activity.selectedMembers) {
      actions.addGroupMember(activity.channelKey, member);
    }
    actions.sendDraft(activity.channelKey);
    activity.launchChannel();
  }

  AddMembersAction(final NewChannelActivity activity) {
    this.activity = activity;
  }
}
