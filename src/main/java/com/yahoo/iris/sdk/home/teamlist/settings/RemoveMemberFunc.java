/*
 * Maps the Actions object it is given to the result variable for removing the event's member key.
 * It does this by calling the activity's static createRemoveMemberVariable with the subscriber's
 * activity. The Variable it returns has the type that RemoveMemberAction observes.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func1;

/* package */ final class RemoveMemberFunc implements Func1<Actions, Variable<Actions.ResultCode>> {

    private final ManageGroupMembersActivity.GroupMembersEventSubscriber holder;

    private final RemoveMemberEvent event;

    /* package */ RemoveMemberFunc(final ManageGroupMembersActivity.GroupMembersEventSubscriber holder,
                                                  final RemoveMemberEvent event) {
        this.holder = holder;
        this.event = event;
    }

    @Override
    public final Variable<Actions.ResultCode> call(final Actions param) {
        return ManageGroupMembersActivity.createRemoveMemberVariable(holder.activity, param, event.key);
    }
}
