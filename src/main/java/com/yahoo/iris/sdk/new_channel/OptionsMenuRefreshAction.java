package com.yahoo.iris.sdk.new_channel;

import com.yahoo.iris.lib.function.Action1;

final class OptionsMenuRefreshAction implements Action1 {
  private final NewChannelActivity activity;

  @Override
  public final void call(final Object a0) {
    // Unboxing throws if the value is null.
    activity.hasOtherMembers = ((Boolean) a0);
    // Rebuilding the options menu lets it reflect whether the team has other members.
    activity.invalidateOptionsMenu();
  }

  OptionsMenuRefreshAction(final NewChannelActivity activity) {
    this.activity = activity;
  }
}
