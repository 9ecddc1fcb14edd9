/*
 * On tap, opens GroupRemoveDialog through newInstance. It passes the row's fragment manager,
 * whether the member is the current user, the member's key, and the current value of the
 * displayName observable.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.view.View;

/* package */ final class MemberPresenceClickListener implements View.OnClickListener {

    private final MemberPresenceRow.MemberPresenceData holder;

    private final MemberPresenceRow parent;

    /* package */ MemberPresenceClickListener(final MemberPresenceRow parent,
                                              final MemberPresenceRow.MemberPresenceData holder) {
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View v) {
        GroupRemoveDialog.newInstance(parent.fragmentManager, holder.isMe, holder.key, holder.displayName.get());
    }
}
