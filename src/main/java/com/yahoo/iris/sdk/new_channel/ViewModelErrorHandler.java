/*
 * Error callback for loading the new-channel view model: it shows a warning toast, logs and
 * reports the throwable, then finishes the activity.
 */
package com.yahoo.iris.sdk.new_channel;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

final class ViewModelErrorHandler implements Action1 {
  private final NewChannelActivity activity;

  @Override
  public final void call(final Object a0) {
    // The returned value is discarded; the call only makes the lazy ToastUtils resolve.
    activity.iconUtils.get();
    ToastUtils.showToast(activity, R.string.mischief_new_channel_error, ToastUtils.ToastType.WARNING);
    // Levels up to ERROR log here; crash reporting below happens regardless.
    if (Log.logLevel <= android.util.Log.ERROR) {
      Log.errorWithMessageAndThrowable("NewChannelActivity", "Exception getting view model for new channel activity", (Throwable) a0);
    }
    // Unlike the creation handlers, this one casts to Throwable, so it accepts any Throwable, not
    // only an Exception.
    YCrashManager.logHandledException((Throwable) a0);
    activity.finish();
  }

  ViewModelErrorHandler(final NewChannelActivity activity) {
    this.activity = activity;
  }
}
