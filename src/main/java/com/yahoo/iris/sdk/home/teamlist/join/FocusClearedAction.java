/*
 * Runs when the code field's focus is cleared and hands focus to the content layout, the same view
 * that onResume() focuses.
 */
package com.yahoo.iris.sdk.home.teamlist.join;

import com.yahoo.iris.sdk.utils.functions.action.Action;

final class FocusClearedAction implements Action {

    private final JoinTeamWithCodeFragment fragment;

    @Override
    public final void call() {
        this.fragment.binding.contentLayout.requestFocus();
    }

    FocusClearedAction(JoinTeamWithCodeFragment fragment) {
        this.fragment = fragment;
    }
}
