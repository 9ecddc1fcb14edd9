/*
 * Turns the Comet subscribe outcome into a RegistrationResultListener call on the main thread.
 * Success reports an ERR_OK error together with the registration; failure reports
 * ERR_REGISTER_FAILURE with a null registration.
 */
package com.yahoo.push.client;

import com.yahoo.comet.CometErrorCode;
import com.yahoo.comet.MainThreadRunner;
import com.yahoo.comet2.CometClient;

public final class RegistrationCallback implements CometClient.SubscribeListener {
    RegistrationResultListener listener;
    PushRegistration registration;

    public RegistrationCallback(RegistrationResultListener listener, PushRegistration registration) {
        this.listener = listener;
        this.registration = registration;
    }

    @Override
    public final void onSuccess() {
        // A null listener means nobody wants the result, so nothing is built or posted.
        if (this.listener != null) {
            // Success is reported through a NotificationError too, carrying ERR_OK, so callers
            // decide by the code rather than by a null error.
            final NotificationError error = new NotificationError(CometErrorCode.ERR_OK, this.registration.credentials, this.registration.notificationType);
            MainThreadRunner.runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    RegistrationCallback.this.listener.onResult(error, RegistrationCallback.this.registration);
                }
            });
        }
    }

    @Override
    public final void onFailure() {
        if (this.listener != null) {
            final NotificationError error = new NotificationError(CometErrorCode.ERR_REGISTER_FAILURE, this.registration.credentials, this.registration.notificationType);
            MainThreadRunner.runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    // No registration is passed on failure, so listeners must null-check it before
                    // use.
                    RegistrationCallback.this.listener.onResult(error, null);
                }
            });
        }
    }
}
