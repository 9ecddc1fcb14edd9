package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.NoSessionException;

final class SessionReleaseTask implements Runnable {

    private final ActionWithCallbackRunner runner;

    /**
     * Runs the callback at most once, because it is cleared afterwards; later runs do nothing.
     */
    @Override
    public final void run() {
        if (runner.callback != null) {
            try {
                runner.callback.invoke();
            } catch (NoSessionException ignore) {
            }
            runner.callback = null;
        }
    }

    SessionReleaseTask(ActionWithCallbackRunner runner) {
        this.runner = runner;
    }
}
