/*
 * Called with each result code observed from the remove-member variable. It forwards the code and
 * the event's member key to the activity's static handleRemoveMemberResult, and it does no
 * filtering on the code.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.function.Action1;

/* package */ final class RemoveMemberSuccessAction implements Action1<Actions.ResultCode> {

    private final ManageGroupMembersActivity.GroupMembersEventSubscriber holder;

    private final RemoveMemberEvent event;

    /* package */ RemoveMemberSuccessAction(final ManageGroupMembersActivity.GroupMembersEventSubscriber holder,
                                                  final RemoveMemberEvent event) {
        this.holder = holder;
        this.event = event;
    }

    @Override
    public final void call(final Actions.ResultCode resultCode) {
        ManageGroupMembersActivity.handleRemoveMemberResult(holder.activity, resultCode, event.key);
    }
}
