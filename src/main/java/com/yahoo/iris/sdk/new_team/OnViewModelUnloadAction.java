/*
 * Tears down the fragment's view model when the model query closes, recycling it and detaching it
 * from the binding.
 */
package com.yahoo.iris.sdk.new_team;

import com.yahoo.iris.lib.function.Action0;

final class OnViewModelUnloadAction implements Action0 {
    private final TeamInviteShareSheetFragment fragment;

    @Override
    public void call() {
        // Each step is null-guarded; fragment.viewModel stays set, so onDestroy still closes it.
        if (fragment.viewModel != null) {
            fragment.viewModel.onRecycle();
        }
        if (fragment.binding != null) {
            fragment.binding.setViewModel(null);
        }
    }

    OnViewModelUnloadAction(TeamInviteShareSheetFragment fragment) {
        this.fragment = fragment;
    }
}
