/*
 * Logs and crash-reports each exception thrown while a GIF tile's view model is being created; one
 * shared instance serves every tile.
 */
package com.yahoo.iris.sdk.gifs;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

/**
 * An Action for exceptions during the creation of GifSearchActivity.GifTileViewModel.
 */
final class LogErrorAction implements Action1 {
  /**
   * Stateless, so the private constructor allows only this single instance.
   */
  static final Action1 INSTANCE = new LogErrorAction();

  private LogErrorAction() {
  }

  @Override
  public final void call(Object e) {
    // The local log is written only at ERROR level or finer; the crash report is sent in every
    // case.
    if (Log.logLevel <= android.util.Log.ERROR) {
      Log.errorWithMessageAndThrowable("GifSearchActivity",
        "Exception creating GifTileViewModel", (Throwable) e
      );
    }
    YCrashManager.logHandledException((Throwable) e);
  }
}
