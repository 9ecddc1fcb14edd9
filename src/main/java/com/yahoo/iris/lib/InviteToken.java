package com.yahoo.iris.lib;

import com.yahoo.iris.lib.function.Action1;

/** An invite link's token: what it invites to (a team or a group), for which app, and its code. */
public final class InviteToken {
    /** Outcome of an invite request. */
    public enum InviteTokenStatus {
        SUCCESS,
        REQUEST_FAILED
    }

    public final InviteInfo.InviteLinkType linkType;
    public final String appId;
    public final String targetId;
    public final String code;

    public InviteToken(InviteInfo.InviteLinkType linkType, String appId, String targetId, String code) {
        this.linkType = linkType;
        this.appId = appId;
        this.targetId = targetId;
        this.code = code;
    }

    /** Hands the status to the callback, when there is one. */
    @SuppressWarnings("unchecked")
    static void notifyStatus(Action1 callback, InviteTokenStatus status) {
        // A null callback is allowed and is simply not told.
        if (callback != null) {
            callback.call(status);
        }
    }
}
