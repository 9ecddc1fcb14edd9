/*
 * Error handler for direct message creation. It logs the exception under the given tag when the
 * log level allows errors, reports it to the crash manager as handled, and shows a warning toast
 * on the application context.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

final class DirectMessageErrorAction implements Action1 {
    private final DirectMessageCreator creator;
    private final String tag;

    @Override
    public final void call(Object obj) {
        Exception exception = (Exception) obj;
        if (Log.logLevel <= android.util.Log.ERROR) {
            Log.errorWithMessageAndThrowable(tag, "Error creating DIRECT_MESSAGE", exception);
        }
        YCrashManager.logHandledException(exception);
        // Fetched and discarded so the lazy toast helper exists before the static showToast call.
        creator.toastUtils.get();
        ToastUtils.showToast(creator.application, R.string.mischief_new_direct_message_creation_error, ToastUtils.ToastType.WARNING);
    }

    DirectMessageErrorAction(DirectMessageCreator directMessageCreator, String tag) {
        this.creator = directMessageCreator;
        this.tag = tag;
    }
}
