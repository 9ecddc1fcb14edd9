/*
 * Runs a supplied function on whichever thread executes this task, then posts a
 * ResultCallbackRunnable holding the callback, the result and the keep-alive token to the main
 * handler of the given ThreadUtils. If the function throws, the exception is logged and reported
 * as handled, and null is delivered as the result.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.utils.KeepAliveService;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;
import com.yahoo.iris.sdk.utils.functions.function.Function0;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

final class BackgroundTask implements Runnable {

  @Override
  public final void run() {
    java.lang.Object r;
    try {
      r = backgroundCall.call();
    } catch (Exception e) {
      // The log level only gates the log message; the crash report below is sent at any level.
      if (Log.logLevel <= android.util.Log.ERROR) {
        Log.errorWithMessageAndThrowable("ThreadUtils", "Error trying to run getOnBackgroundThread", e);
      }
      YCrashManager.logHandledException(e);
      // A failed call still posts a result to the main thread, with null as the value.
      r = null;
    }
    utils.mainHandler.get().post(new ResultCallbackRunnable(resultCallback, r, keepAlive));
  }

  BackgroundTask(
      ThreadUtils utils,
      Function0 backgroundCall,
      ActionCallback resultCallback,
      KeepAliveService.KeepAliveToken keepAlive) {
    this.utils = utils;
    this.backgroundCall = backgroundCall;
    this.resultCallback = resultCallback;
    this.keepAlive = keepAlive;
  }

  private final ThreadUtils utils;
  private final Function0 backgroundCall;
  private final ActionCallback resultCallback;
  private final KeepAliveService.KeepAliveToken keepAlive;
}
