package com.yahoo.iris.sdk.new_channel.events;

import com.yahoo.iris.lib.Contact;

/**
 * Posted when the picked members should be added to the new private channel.
 */
public class AddMembersToPrivateChannelEvent {
    public final Contact[] members;

    public AddMembersToPrivateChannelEvent(Contact[] members) {
        this.members = members;
    }
}
