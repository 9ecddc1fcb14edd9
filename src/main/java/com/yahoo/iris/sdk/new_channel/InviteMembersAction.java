/*
 * Queues one addGroupMember call per selected contact, all against the activity's channel key, on
 * the Actions object it receives.
 */
package com.yahoo.iris.sdk.new_channel;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.Contact;
import com.yahoo.iris.lib.function.Action1;

final class InviteMembersAction implements Action1 {

    private final AddMembersToPrivateChannelActivity activity;

    @Override
    public final void call(Object obj) {
        Actions actions = (Actions) obj;
        // An empty selection queues nothing; each element of selectedMembers yields its own call.
        for (Contact member: activity.selectedMembers) {
            actions.addGroupMember(activity.channelKey, member);
        }
    }

    InviteMembersAction(AddMembersToPrivateChannelActivity activity) {
        this.activity = activity;
    }
}
