/*
 * Click listener for one action sheet row: runs the bound Action, then dismisses the
 * MemberActionsFragment that owns the row.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.view.View;

import com.yahoo.iris.sdk.utils.functions.action.Action;

final class ActionClickListener implements View.OnClickListener {
    private final MemberActionsFragment fragment;
    private final Action action;

    @Override
    public final void onClick(final View view) {
        // The action runs first, while the fragment is still showing.
        action.call();
        fragment.dismiss();
    }

    ActionClickListener(MemberActionsFragment fragment, Action action) {
        this.fragment = fragment;
        this.action = action;
    }
}
