/*
 * On click, logs an edit-name tap and shows a name dialog seeded with the row's channel key, its
 * member count and the name captured when the listener was built.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.view.View;

import com.yahoo.iris.sdk.home.teamlist.settings.TeamOrChannelNameDialog;

final class EditNameListener implements View.OnClickListener {

    private final ConversationDetailsFragment fragment;
    private final ConversationDetailsFragment.ConversationDetailsViewModel row;
    private final String name;

    @Override
    public final void onClick(View view) {
        fragment.trackerProvider.get().trackTap("conversation_settings_edit_name", "conversation_settings", null);
        // The name is fixed at construction; NameTextAction builds a new listener each time the
        // name changes.
        TeamOrChannelNameDialog.newInstance(row.channelKey, name, row.memberCount).show(fragment.getFragmentManager(), "editDialog");
    }

    EditNameListener(ConversationDetailsFragment fragment,
            ConversationDetailsFragment.ConversationDetailsViewModel row,
            String name) {
        this.fragment = fragment;
        this.row = row;
        this.name = name;
    }
}
