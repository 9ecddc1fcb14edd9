/*
 * Func1 that, given an Actions object, sets up a channel group and returns its Key. It reuses the
 * activity's channelKey when one is set and otherwise takes the key of the draft group. It then
 * applies the team, name and privacy from the creation params, and sends the draft unless
 * shouldStay is true.
 */
package com.yahoo.iris.sdk.new_channel;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Func1;

final class ChannelActionsFunc implements Func1 {
  private final NewChannelActivity activity;

  private final NewChannelActivity.ChannelCreationParams model;

  private final boolean shouldStay;

  @Override
  public final Object call(final Object a0) {
    final Actions actions = (Actions) a0;
    // Reuse the existing channel if there is one, else create a new group
    Key key = activity.channelKey;
    if (key == null) {
      key = actions.getDraftGroup().getKey();
    }
    actions.setGroupTeam(key, model.teamKey);
    actions.setGroupName(key, model.name);
    actions.setGroupIsPrivate(key, model.channelType);
    // When shouldStay is true nothing is sent here, and the returned key still names the
    // configured draft.
    if (!shouldStay) {
      actions.sendDraft(key);
    }
    return key;
  }

  ChannelActionsFunc(final NewChannelActivity activity, final NewChannelActivity.ChannelCreationParams model,
      final boolean shouldStay) {
    this.activity = activity;
    this.model = model;
    this.shouldStay = shouldStay;
  }
}
