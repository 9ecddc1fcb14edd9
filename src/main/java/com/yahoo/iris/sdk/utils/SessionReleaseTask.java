package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.NoSessionException;

final class SessionReleaseTask implements Runnable {

    private final ActionWithCallbackRunner runner;

    /**
     * Cancels the session call at most once, because it is cleared afterwards; later runs do nothing.
     */
    @Override
    public final void run() {
        if (runner.sessionCall != null) {
            try {
                runner.sessionCall.cancel();
            } catch (NoSessionException ignore) {
            }
            runner.sessionCall = null;
        }
    }

    SessionReleaseTask(ActionWithCallbackRunner runner) {
        this.runner = runner;
    }
}
