/*
 * Error callback for setting the GCM id: it logs the failure when the log level allows errors, and
 * it always reports the failure to the crash manager as a handled exception.
 */
package com.yahoo.iris.sdk.notifications;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

final class GcmErrorHandler implements Action1 {

    static final Action1 instance = new GcmErrorHandler();

    private GcmErrorHandler() {

    }

    @Override
    public final void call(Object err) {
        if (Log.logLevel <= android.util.Log.ERROR) {
            // The cast requires an Exception; any other Throwable throws ClassCastException here.
            Log.errorWithMessageAndThrowable("PushMessagingManager", "Error while setting GCM id", (Exception) err);
        }
        YCrashManager.logHandledException((Exception) err);
    }
}
