/*
 * Uncaught-exception handler that wraps a previous handler. A TimeoutException whose message
 * mentions finalize() and starts with one of IrisSdk.prefixes is logged as handled through
 * YCrashManager and then dropped. Any other exception has the unsafe-shutdown count read from
 * GlobalPreferences and logged at debug level, and is then passed to the wrapped handler.
 */
package com.yahoo.iris.sdk;

import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import java.util.concurrent.TimeoutException;

final class UnsafeShutdownHandler
    implements Thread.UncaughtExceptionHandler
{
        private final IrisSdk sdk;
        private final Thread.UncaughtExceptionHandler defaultHandler;

        @Override
        public final void uncaughtException(Thread thread, Throwable throwable) {
            try {
                int unsafeShutdownCount;
                // Only the throwable itself or its direct cause is checked for TimeoutException,
                // and the message is always the outer throwable's, even when the timeout is the
                // cause.
                String message = throwable instanceof TimeoutException || throwable.getCause() instanceof TimeoutException ? throwable.getMessage() : null;
                boolean mentionsFinalize = message != null && message.contains("finalize()");
                boolean ignored = false;
                // Finalizer timeouts with a known prefix are only reported, not rethrown
                if (mentionsFinalize) {
                    // The scan stops at the first prefix the message starts with; with no match,
                    // the exception takes the normal path below.
                    String[] prefixes = IrisSdk.prefixes;
                    int count = prefixes.length;
                    int index = 0;
                    while (index < count) {
                        String prefix = prefixes[index];
                        if (message.startsWith(prefix)) {
                            ignored = true;
                            break;
                        }
                        ++index;
                    }
                }
                if (ignored) {
                    YCrashManager.logHandledException(throwable);
                    return;
                }
                unsafeShutdownCount = sdk.unsafeShutdownProvider.get().getUnsafeShutdownCount();
                if (Log.logLevel <= android.util.Log.DEBUG) {
                    Log.debug("IrisSdk", "Unsafe shutdown count: " + unsafeShutdownCount);
                }
                defaultHandler.uncaughtException(thread, throwable);
                return;
            }
            catch (Throwable throwable2) {
                defaultHandler.uncaughtException(thread, throwable2);
                return;
            }
        }

        UnsafeShutdownHandler(IrisSdk irisSdk, Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
            this.sdk = irisSdk;
            this.defaultHandler = uncaughtExceptionHandler;
        }
}
