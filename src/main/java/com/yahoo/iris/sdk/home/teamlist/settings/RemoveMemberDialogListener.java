/*
 * Posts a RemoveMemberEvent for the member on the fragment's event bus when the positive button of
 * the confirm dialog is pressed.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.content.DialogInterface;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.utils.dialogs.AlertDialogFragment;

final class RemoveMemberDialogListener implements AlertDialogFragment.ButtonClickListener {
    private final MemberActionsFragment fragment;
    private final Key memberKey;

    @Override
    public final void onButtonClick(final int buttonId) {
        // Any other button id posts nothing.
        if (buttonId == DialogInterface.BUTTON_POSITIVE) {
            fragment.eventBus.post(new RemoveMemberEvent(memberKey));
        }
    }

    RemoveMemberDialogListener(MemberActionsFragment fragment, Key memberKey) {
        this.fragment = fragment;
        this.memberKey = memberKey;
    }
}
