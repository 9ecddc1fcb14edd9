package com.yahoo.iris.sdk.home;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.home.HomeActivity.EventBusSubscriber;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.ToastUtils.ToastType;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

/**
 * Handles errors when sending a message.
 */
final class SendMessageErrorHandler implements Action1<Exception> {
    private final EventBusSubscriber subscriber;

    SendMessageErrorHandler(EventBusSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void call(Exception e) {
        // The log is written only when the log level is ERROR or lower. Crash reporting always
        // happens.
        if (Log.logLevel <= android.util.Log.ERROR) {
            Log.errorWithMessageAndThrowable("HomeActivity", "Exception sending message", e);
        }
        YCrashManager.logHandledException(e);

        subscriber.activity.windowUtils.get();
        // The application context is used, so the toast does not depend on the activity.
        ToastUtils.showToast(subscriber.activity.getApplication(), R.string.mischief_conversation_error_sending_message, ToastType.WARNING);
    }
}
