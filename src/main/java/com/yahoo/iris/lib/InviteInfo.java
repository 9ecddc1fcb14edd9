package com.yahoo.iris.lib;

/** What an invite token leads to, as the service describes it. */
public final class InviteInfo {
    /** Whether an invite link joins a whole team or one group. */
    public enum InviteLinkType {
        TEAM,
        GROUP
    }

    /**
     * The link type of this token tells a team invite from a group invite.
     */
    public final InviteToken inviteToken;

    public InviteInfo(InviteToken inviteToken) {
        this.inviteToken = inviteToken;
    }
}
