/*
 * Click handler that opens HomeActivity for a group. Each click builds a new intent from the two
 * stored keys with HomeActivity.createIntentForGroup and starts it from the stored search preview
 * activity.
 */
package com.yahoo.iris.sdk.conversation.search;

import android.view.View;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.home.HomeActivity;

final class HomeLaunchClickListener implements View.OnClickListener {
  private final SearchPreviewActivity activity;
  private final Key firstKey, secondKey;

  @Override
  public final void onClick(final View v) {
    activity.startActivity(HomeActivity.createIntentForGroup(activity, firstKey, secondKey));
  }

  HomeLaunchClickListener(final SearchPreviewActivity activity, final Key firstKey, final Key secondKey) {
    this.activity = activity;
    this.firstKey = firstKey;
    this.secondKey = secondKey;
  }
}
