/*
 * Suspends notifications for the team with the stored key for the given time through the native
 * Actions call, attaching a status callback from the runner. The native return value is wrapped in
 * a new SessionCall, which is the function's result.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.SessionCall;
import com.yahoo.iris.lib.function.Func1;

final class SuspendTeamNotificationsFunc implements Func1 {
    private final Key key;
    private final long time;
    private final ActionWithCallbackRunner.ActionCallbackRunner callbackRunner;

    @Override
    public final Object call(Object obj) {
        return new SessionCall(((Actions) obj).nativeSuspendTeamNotifications(key.getData(), time, callbackRunner.createStatusCallback()));
    }

    SuspendTeamNotificationsFunc(Key key, long time, ActionWithCallbackRunner.ActionCallbackRunner actionCallbackRunner) {
        this.key = key;
        this.time = time;
        this.callbackRunner = actionCallbackRunner;
    }
}
