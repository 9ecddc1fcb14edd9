/*
 * Reacts to a failed accept-team action. The activity held by the subscriber shows a warning
 * toast, then the exception is reported to the crash manager as a handled exception and written to
 * the error log under the HomeActivity tag.
 */
package com.yahoo.iris.sdk.home;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.home.HomeActivity.EventBusSubscriber;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.ToastUtils.ToastType;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

/**
 * An error handler that logs the error when an accept team action fails.
 */
final class AcceptTeamErrorHandler implements Action1<Exception> {
    /**
     * Supplies the activity that serves as the toast's context.
     */
    private final EventBusSubscriber subscriber;

    AcceptTeamErrorHandler(EventBusSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void call(Exception e) {
        subscriber.activity.windowUtils.get();
        ToastUtils.showToast(subscriber.activity, R.string.mischief_accept_team_error, ToastType.WARNING);
        YCrashManager.logHandledException(e);
        Log.errorWithMessageAndThrowable("HomeActivity", "Unable to accept team", e);
    }
}
