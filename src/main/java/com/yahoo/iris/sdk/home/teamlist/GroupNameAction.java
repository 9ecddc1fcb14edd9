/*
 * Forwards each value it receives to one GroupNameTextView as its group title; ChannelViewHolder
 * uses it to show the channel name.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.grouplist.GroupNameTextView;
import com.yahoo.iris.sdk.grouplist.GroupTitle;

final class GroupNameAction implements Action1 {
    private final GroupNameTextView view;

    @Override
    public final void call(Object t) {
        // A value that is not a GroupTitle throws a ClassCastException.
        view.setGroupTitle((GroupTitle) t);
    }

    private GroupNameAction(GroupNameTextView view) {
        this.view = view;
    }

    static Action1 create(GroupNameTextView groupNameTextView) {
        return new GroupNameAction(groupNameTextView);
    }
}
