/*
 * Shows each new name in the channel name view and rebinds the edit control: one-on-one
 * conversations get no click listener, and others get an EditNameListener holding that name.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.function.Action1;

final class NameTextAction implements Action1 {

    private final ConversationDetailsFragment fragment;
    private final ConversationDetailsFragment.ConversationDetailsViewModel row;

    @Override
    public final void call(Object s) {
        final String name = (String) s;
        fragment.binding.channelNameText.setText(name);
        // Setting null also clears any listener left over from an earlier value.
        fragment.binding.editNameText.setOnClickListener(row.isOneOnOne ? null : new EditNameListener(fragment, row, name));
    }

    NameTextAction(ConversationDetailsFragment fragment, ConversationDetailsFragment.ConversationDetailsViewModel row) {
        this.fragment = fragment;
        this.row = row;
    }
}
