/*
 * Handles failures while sending an animated GIF. It logs a fixed message when the log level
 * admits errors and always reports the exception to the crash manager.
 */
package com.yahoo.iris.sdk.home;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

/**
 * A GIF error handler that logs errors that arise during GIF handling.
 */
final class GifErrorHandler implements Action1<Exception> {
    /**
     * Holds no state, and the constructor is private, so this single instance serves all callers.
     */
    static final Action1<Exception> INSTANCE = new GifErrorHandler();

    private GifErrorHandler() {}

    @Override
    public void call(Exception e) {
        if (Log.logLevel <= android.util.Log.ERROR) {
            Log.error("HomeActivity", "error sending animated gif");
        }
        YCrashManager.logHandledException(e);
    }
}
