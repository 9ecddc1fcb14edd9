package comms.yahoo.com.gifpicker.lib.util;

import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.mobile.client.share.util.MainThreadPoster;

/**
 * Holds a pending task posted on the main thread with a fixed delay.
 */
public final class Debouncer {
    public Runnable task;
    public boolean pending;
    /**
     * 250 ms is fixed; cancel removes only the task currently stored in the field.
     */
    public final int delayMillis = 250;

    /**
     * Cancel the pending request
     */
    public final void cancel() {
        MainThreadPoster.getHandler().removeCallbacks(task);
    }

    /**
     * logs and reports an unexpected state
     */
    public static void logError(final String msg) {
        final IllegalStateException throwable = new IllegalStateException(msg);
        // Level 6 matches android.util.Log.ERROR; the exception is reported to the crash manager
        // even when local logging is filtered out.
        if (Log.logLevel <= android.util.Log.ERROR) {
            Log.errorWithMessageAndThrowable("Debouncer", msg, throwable);
        }
        YCrashManager.logHandledException(throwable);
    }
}
