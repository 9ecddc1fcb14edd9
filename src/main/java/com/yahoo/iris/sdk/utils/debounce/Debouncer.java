package com.yahoo.iris.sdk.utils.debounce;

import android.app.Application;
import android.os.Looper;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.DebounceTimer;
import com.yahoo.iris.sdk.utils.EmptyValue;
import com.yahoo.iris.sdk.utils.PreconditionUtils;

/**
 * Helper class for batching rapid updates and processing them with a fixed delay.
 */
public final class Debouncer {

    dagger.Lazy<Session> sessionProvider;
    dagger.Lazy<EmptyValue> emptyValueProvider;

    private DebounceTimer timer;

    public Debouncer(Application app) {
        ComponentHolder.getComponent(app).injectDebouncer(this);
        // Delays are 250 ms on the main looper, so batched tasks run on the main thread.
        this.timer = new DebounceTimer(Looper.getMainLooper(), 250);
    }

    /**
     * Pass information about updates to be processed in a batch at a later time.
     *
     * @param target the listener, generally the View that we are debouncing on
     * @param data   information about the update
     * @param batch  whether to delay the update through the debounce timer; otherwise it runs immediately
     */
    public final void debounce(DebounceTarget target, String data, boolean batch) {
        // Each call wraps its own task; the timer decides which queued task survives the delay.
        final Runnable task = new DebounceTask(this, target, data);
        // A closed debouncer has a null timer; batched calls then run the task at once instead of
        // being dropped.
        if (batch && PreconditionUtils.checkNotNull(timer, "attempting to run debouncer after it has been closed")) {
            timer.debounce(task);
        } else {
            task.run();
        }
    }

    /**
     * Releases the debounce timer.
     */
    public final void close() {
        // Closing twice only trips the precondition; the timer is released once and then nulled so
        // later batched calls run immediately.
        if (PreconditionUtils.checkNotNull(timer, "debouncer has been closed and nulled out prematurely")) {
            timer.close();
            timer = null;
        }
    }

}
