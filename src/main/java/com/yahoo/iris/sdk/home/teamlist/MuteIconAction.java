/*
 * For each new boolean, sets the notifications icon level and replaces the icon's click listener
 * with one that holds that same value.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.function.Action1;

final class MuteIconAction implements Action1 {
    private final ConversationDetailsFragment fragment;
    private final ConversationDetailsFragment.ConversationDetailsViewModel row;

    @Override
    public final void call(Object o) {
        Boolean b = (Boolean) o;
        // true maps to level 0 and false to level 1; a null value throws when it is unboxed.
        fragment.binding.notificationsIcon.setImageLevel(b.booleanValue() ? 0 : 1);
        fragment.binding.notificationsIcon.setOnClickListener(new MuteToggleListener(fragment, row, b));
    }

    MuteIconAction(ConversationDetailsFragment fragment, ConversationDetailsFragment.ConversationDetailsViewModel row) {
        this.fragment = fragment;
        this.row = row;
    }
}
