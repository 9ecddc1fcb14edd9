/*
 * Suspends a group's notifications for the given time and returns the result of that call. The
 * status callback, made by the callback runner, is what carries the outcome back to the runner.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Func1;

final class ItemCallbackFunc implements Func1 {
    private final Key key;
    private final long time;
    private final ActionWithCallbackRunner.ActionCallbackRunner callbackRunner;

    @Override
    public final Object call(Object obj) {
        return ((Actions) obj).suspendGroupNotifications(key, time, callbackRunner.createStatusCallback());
    }

    ItemCallbackFunc(Key key, long time, ActionWithCallbackRunner.ActionCallbackRunner actionCallbackRunner) {
        this.key = key;
        this.time = time;
        this.callbackRunner = actionCallbackRunner;
    }
}
