/*
 * Action that passes the given ActionRunner to the activity's runAction and only then finishes the
 * activity.
 */
package com.yahoo.iris.sdk.new_channel;

import com.yahoo.iris.lib.ActionRunner;
import com.yahoo.iris.lib.function.Action1;

final class FinishAfterAction implements Action1 {
  private final NewChannelActivity activity;

  @Override
  public final void call(final Object a0) {
    activity.runAction((ActionRunner) a0);
    activity.finish();
  }

  FinishAfterAction(final NewChannelActivity activity) {
    this.activity = activity;
  }
}
