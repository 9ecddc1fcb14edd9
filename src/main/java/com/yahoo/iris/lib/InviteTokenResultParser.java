package com.yahoo.iris.lib;

import com.yahoo.iris.lib.function.Action1;

import org.json.JSONObject;

/** Handles the reply to an accepted invite by reporting SUCCESS to the callback. */
public final class InviteTokenResultParser implements Action1<JSONObject> {

    private final Action1<InviteToken.InviteTokenStatus> callback;

    public InviteTokenResultParser(Action1<InviteToken.InviteTokenStatus> callback) {
        this.callback = callback;
    }

    @Override
    public void call(JSONObject response) {
        // The reply body is not read; any reply that reaches this parser counts as SUCCESS.
        InviteToken.notifyStatus(callback, InviteToken.InviteTokenStatus.SUCCESS);
    }
}
