/*
 * Receives the result variable of a remove-member operation and observes it with a
 * RemoveMemberSuccessAction, which handles the result codes for the event's key. The returned
 * subscription is stored in the activity's subscriptions under the member key, so the activity
 * keeps it after this call returns.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.ScopedObject;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action1;

/* package */ final class RemoveMemberAction implements Action1<Variable<Actions.ResultCode>> {

    private final ManageGroupMembersActivity.GroupMembersEventSubscriber holder;

    private final RemoveMemberEvent event;

    /* package */ RemoveMemberAction(final ManageGroupMembersActivity.GroupMembersEventSubscriber holder,
                                                  final RemoveMemberEvent event) {
        this.holder = holder;
        this.event = event;
    }

    @Override
    public final void call(final Variable<Actions.ResultCode> resultVariable) {
        final ScopedObject subscription = resultVariable.observe(new RemoveMemberSuccessAction(holder, event));
        holder.activity.subscriptions.put(event.key, subscription);
    }
}
