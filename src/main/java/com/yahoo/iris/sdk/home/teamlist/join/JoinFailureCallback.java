/*
 * Failure handler of the join RPC: it ignores the error it receives and reports the failure to the
 * callback as a null result.
 */
package com.yahoo.iris.sdk.home.teamlist.join;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

final class JoinFailureCallback implements Action1 {

    private final ActionCallback callback;

    @Override
    public final void call(Object th) {
        this.callback.call(null);
    }

    JoinFailureCallback(ActionCallback callback) {
        this.callback = callback;
    }
}
