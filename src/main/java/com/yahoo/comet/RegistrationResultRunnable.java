/*
 * Wraps one push registration outcome as a Runnable so it can be queued and delivered later. The
 * constructor captures the client, listener, error and registration. run passes the error and
 * registration to the listener exactly as captured.
 */
package com.yahoo.comet;

import com.yahoo.push.client.NotificationError;
import com.yahoo.push.client.PushRegistration;
import com.yahoo.push.client.RegistrationResultListener;

/**
 * Delivers a registration result to its listener.
 */
public final class RegistrationResultRunnable implements Runnable {
    final CometClient client;
    final RegistrationResultListener listener;
    final NotificationError error;
    final PushRegistration registration;

    public RegistrationResultRunnable(CometClient client, RegistrationResultListener listener, NotificationError error, PushRegistration registration) {
        this.client = client;
        this.listener = listener;
        this.error = error;
        this.registration = registration;
    }

    @Override
    public final void run() {
        // Runs the listener on whatever thread executes this runnable. The client field is not used
        // here.
        listener.onResult(error, registration);
    }
}
