package com.yahoo.iris.sdk.new_channel.events;

import com.yahoo.iris.lib.Contact;

/**
 * Posted when a team member row is tapped while picking members for a private channel.
 */
public class MemberSelectedEvent {
    public final Contact member;

    public MemberSelectedEvent(Contact member) {
        this.member = member;
    }
}
