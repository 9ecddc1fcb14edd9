package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.utils.dialogs.AlertDialogFragment;

/**
 * Only the positive button (-1) posts the removal event; cancel and any other button do nothing.
 */
final class RemoveMemberDialogListener implements AlertDialogFragment.ButtonClickListener {
    private final MemberActionsFragment fragment;
    private final Key memberKey;

    @Override
    public final void onButtonClick(final int buttonId) {
        // -1 is the positive-button id, the same value as DialogInterface.BUTTON_POSITIVE.
        if (buttonId == -1) {
            fragment.eventBus.post(new RemoveMemberEvent(memberKey));
        }
    }

    RemoveMemberDialogListener(MemberActionsFragment fragment, Key memberKey) {
        this.fragment = fragment;
        this.memberKey = memberKey;
    }
}
