/*
 * Close handler for the view-model query: it recycles the bound view model and detaches the member
 * list's adapter, then clears the binding's view model, skipping any step whose model or binding
 * is null.
 */
package com.yahoo.iris.sdk.home.invite.sharesheet;

import com.yahoo.iris.lib.function.Action0;

final class CleanupAction implements Action0 {

    private final TeamInviteShareSheetFragment fragment;

    @Override
    public final void call() {
        if (fragment.viewModel != null) {
            fragment.viewModel.onRecycle();
            if (fragment.binding != null) {
                fragment.binding.rvMembers.setAdapter(null);
            }
        }
        if (fragment.binding != null) {
            fragment.binding.setViewModel(null);
        }
    }

    CleanupAction(TeamInviteShareSheetFragment fragment) {
        this.fragment = fragment;
    }
}
