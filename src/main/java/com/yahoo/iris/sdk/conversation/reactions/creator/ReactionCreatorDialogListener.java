/*
 * Closes ReactionCreatorActivity when the alert's positive button is pressed; any other button
 * value falls through the switch and leaves the activity open.
 */
package com.yahoo.iris.sdk.conversation.reactions.creator;

import android.app.AlertDialog;

import com.yahoo.iris.sdk.utils.dialogs.AlertDialogFragment;

final class ReactionCreatorDialogListener implements AlertDialogFragment.ButtonClickListener {

    private final ReactionCreatorActivity activity;

    ReactionCreatorDialogListener(ReactionCreatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int which) {
        switch(which) {
            case AlertDialog.BUTTON_POSITIVE:
                activity.finish();
                break;
        }
    }

}
