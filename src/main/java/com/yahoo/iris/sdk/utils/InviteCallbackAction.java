/*
 * Adapts a TeamInviteHelper.InviteCallback to an Action1 used as an error handler; whatever error
 * arrives, it reports failure.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.function.Action1;

final class InviteCallbackAction implements Action1 {
    private final TeamInviteHelper.InviteCallback callback;

    private InviteCallbackAction(TeamInviteHelper.InviteCallback callback) {
        this.callback = callback;
    }

    static Action1 forCallback(TeamInviteHelper.InviteCallback callback) {
        return new InviteCallbackAction(callback);
    }

    @Override
    public final void call(Object error) {
        // The error object is ignored; callers only learn that the request failed.
        callback.onFailure();
    }
}
