/*
 * Dialog button listener that, on the positive button, asks CommonActions to flip a user's block
 * state, forwarding the session, activity, name, key and both completion actions.
 */
package com.yahoo.iris.sdk.utils;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.sdk.utils.dialogs.AlertDialogFragment;

final class ConfirmBlockClickListener implements AlertDialogFragment.ButtonClickListener {
    private final CommonActions commonActions;
    private final Session session;
    private final FragmentActivity fragment;
    private final String name;
    private final Key key;
    /**
     * Holds the user's state when the dialog was shown, not the state to apply.
     */
    private final boolean blocked;
    private final Action0 onSuccess;
    private final Action0 onFailure;

    @Override
    public final void onButtonClick(int i) {
        // Only the positive button toggles the block state
        if (i != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        // true ^ blocked inverts the current state: a user shown as blocked (true) is sent false
        // to unblock, and an unblocked user is sent true.
        commonActions.toggleBlockUser(session, fragment, name, key, true ^ blocked, onSuccess, onFailure);
    }

    ConfirmBlockClickListener(CommonActions commonActions, Session session, FragmentActivity fragment, String name, Key key, boolean blocked, Action0 onSuccess, Action0 onFailure) {
        this.commonActions = commonActions;
        this.session = session;
        this.fragment = fragment;
        this.name = name;
        this.key = key;
        this.blocked = blocked;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }
}
