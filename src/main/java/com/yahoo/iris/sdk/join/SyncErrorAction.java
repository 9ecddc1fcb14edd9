/*
 * Error callback for BoomActivity's team sync. It logs the exception under the BoomActivity tag,
 * reports it to the crash manager as handled, then launches home with no group.
 */
package com.yahoo.iris.sdk.join;

import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

final class SyncErrorAction implements ActionCallback<Exception> {

  private final BoomActivity activity;

  SyncErrorAction(BoomActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void call(Exception e) {
    Log.errorWithMessageAndThrowable("BoomActivity", "Error syncing team", e);
    YCrashManager.logHandledException(e);
    activity.launchHome(null);
  }
}
