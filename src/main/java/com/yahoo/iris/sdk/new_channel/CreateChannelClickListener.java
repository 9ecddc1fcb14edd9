/*
 * Click listener that disables its stored view, so later taps on that view are ignored. It then
 * asks the activity to create a channel from the teamKey intent extra, the form's channel name and
 * the current channelType.
 */
package com.yahoo.iris.sdk.new_channel;

import android.view.View;

import com.yahoo.iris.lib.Key;

final class CreateChannelClickListener implements View.OnClickListener {
  private final NewChannelActivity activity;

  private final View view;

  @Override
  public final void onClick(final View view) {
    this.view.setEnabled(false);
    activity.createChannel(new NewChannelActivity.ChannelCreationParams((Key) activity.getIntent().getParcelableExtra("teamKey"), activity.formViewModel.channelName, activity.channelType));
  }

  CreateChannelClickListener(final NewChannelActivity activity, final View view) {
    this.activity = activity;
    this.view = view;
  }
}
