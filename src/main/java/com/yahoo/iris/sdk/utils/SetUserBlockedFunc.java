/*
 * Sets a user's blocked state through the native Actions call, attaching a status callback made by
 * the runner. The native return value is wrapped in a new SessionCall, which is the function's
 * result.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.SessionCall;
import com.yahoo.iris.lib.function.Func1;

final class SetUserBlockedFunc implements Func1 {
    private final Key key;
    private final boolean blocked;
    private final ActionWithCallbackRunner.ActionCallbackRunner callbackRunner;

    @Override
    public final Object call(Object obj) {
        return new SessionCall(((Actions) obj).nativeSetUserBlocked(key.getData(), blocked, callbackRunner.createStatusCallback()));
    }

    SetUserBlockedFunc(Key key, boolean blocked, ActionWithCallbackRunner.ActionCallbackRunner actionCallbackRunner) {
        this.key = key;
        this.blocked = blocked;
        this.callbackRunner = actionCallbackRunner;
    }
}
