/*
 * Function0 that, on each call, reads the activity's current formViewModel field, not a value
 * captured when this object was built.
 */
package com.yahoo.iris.sdk.new_channel;

import com.yahoo.iris.sdk.utils.functions.function.Function0;

final class ActivityValueCallable implements Function0 {
  private final NewChannelActivity activity;

  @Override
  public final Object call() {
    return activity.formViewModel;
  }

  ActivityValueCallable(final NewChannelActivity activity) {
    this.activity = activity;
  }
}
