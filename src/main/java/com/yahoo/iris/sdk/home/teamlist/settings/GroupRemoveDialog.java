/*
 * Confirmation dialog for removing a user from a group. The instance is built through the shared
 * MemberActionsFragment factory, and the action is described from the Member record found by key.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Member;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * Dialog to confirm removing a user from a group
 */
public final class GroupRemoveDialog extends MemberActionsFragment {

    public static GroupRemoveDialog newInstance(android.support.v4.app.FragmentManager fragmentManager, boolean isMe, Key memberKey, String name) {
        return MemberActionsFragment.newInstance(GroupRemoveDialog::new, fragmentManager, isMe, memberKey, name);
    }

    @Override
    public final MemberAction createAction(Key key) {
        // The group name, user key and can-remove flag all come from this one looked-up record,
        // paired with the group-specific title and message strings.
        Member member = Member.get(key);
        return new MemberAction(member.getGroup().getName(),
                member.getUser().getKey(),
                member.getCanRemove(),
                R.string.mischief_channel_settings_remove_dialog_title_unnamed_channel,
                R.string.mischief_channel_settings_remove_dialog_message);
    }
}
