/*
 * Click listener that calls the activity's onDoneClicked with the view stored at construction, not
 * the clicked view that the callback receives.
 */
package com.yahoo.iris.sdk.new_channel;

import android.view.View;

final class ActivityViewClickListener implements View.OnClickListener {
  private final NewChannelActivity activity;

  private final View view;

  @Override
  public final void onClick(final View view) {
    activity.onDoneClicked(this.view);
  }

  ActivityViewClickListener(final NewChannelActivity activity, final View view) {
    this.activity = activity;
    this.view = view;
  }
}
