/*
 * Error callback for private channel creation: it shows a warning toast, reports the exception as
 * handled, and logs it with a private-channel message under the NewChannelActivity tag.
 */
package com.yahoo.iris.sdk.new_channel;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

final class CreatePrivateChannelErrorHandler implements Action1 {
  private final NewChannelActivity activity;

  @Override
  public final void call(final Object a0) {
    // The returned value is discarded; the call only makes the lazy ToastUtils resolve.
    activity.iconUtils.get();
    ToastUtils.showToast(activity, R.string.mischief_new_channel_error, ToastUtils.ToastType.WARNING);
    // The argument must be an Exception; another Throwable fails this cast.
    YCrashManager.logHandledException((Exception) a0);
    Log.errorWithMessageAndThrowable("NewChannelActivity", "Unable to create private channel", (Exception) a0);
  }

  CreatePrivateChannelErrorHandler(final NewChannelActivity activity) {
    this.activity = activity;
  }
}
