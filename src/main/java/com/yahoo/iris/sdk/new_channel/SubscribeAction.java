/*
 * Action2 that binds the view model's hasOtherMembers variable on the given query to an
 * OptionsMenuRefreshAction for the activity, passing true as the third argument.
 */
package com.yahoo.iris.sdk.new_channel;

import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.function.Action2;

final class SubscribeAction implements Action2 {
  private final NewChannelActivity activity;

  @Override
  public final void call(final Object a0, final Object a1) {
    ((ModelQuery) a0).bindVariable(((NewChannelActivity.NewChannelViewModel) a1).hasOtherMembers, new OptionsMenuRefreshAction(activity), true);
  }

  SubscribeAction(final NewChannelActivity activity) {
    this.activity = activity;
  }
}
