/*
 * Func1 that ignores its argument and builds a NewChannelViewModel from the teamKey Parcelable
 * extra of the activity's intent, read at each call.
 */
package com.yahoo.iris.sdk.new_channel;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Func1;

final class TeamKeyExtractFunc implements Func1 {
  private final NewChannelActivity activity;

  @Override
  public final Object call(final Object a0) {
    return new NewChannelActivity.NewChannelViewModel((Key) activity.getIntent().getParcelableExtra("teamKey"));
  }

  TeamKeyExtractFunc(final NewChannelActivity activity) {
    this.activity = activity;
  }
}
