/*
 * Handles a failed custom reaction send. The argument is cast to Exception, an error line is
 * logged when the log level allows it, the exception is reported to the crash manager as handled,
 * and a warning toast is shown.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

final class ReactionSendErrorHandler implements Action1 {

  private final AddMessageFragment fragment;

  ReactionSendErrorHandler(AddMessageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void call(Object p1) {
    Exception error = (Exception) p1;

    if (Log.logLevel <= android.util.Log.ERROR) {
      Log.error("AddMessageFragment", "error sending custom reaction");
    }
    YCrashManager.logHandledException(error);

    fragment.textHelperProvider.get();
    ToastUtils.showToast(fragment.getActivity(), R.string.mischief_reaction_send_error, ToastUtils.ToastType.WARNING);
  }
}
