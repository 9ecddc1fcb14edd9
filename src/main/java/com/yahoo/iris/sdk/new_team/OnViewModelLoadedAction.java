/*
 * Receives the loaded share sheet view model, stores it on the fragment, binds it to the layout
 * and starts fetching the invite link for its team.
 */
package com.yahoo.iris.sdk.new_team;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Action2;

final class OnViewModelLoadedAction implements Action2<Key, TeamInviteShareSheetFragment.TeamInviteShareSheetViewModel> {
    private final TeamInviteShareSheetFragment fragment;

    @Override
    public void call(Key idx, TeamInviteShareSheetFragment.TeamInviteShareSheetViewModel vm) {
        // Stored first so onResume and onDestroy can find it.
        fragment.viewModel = vm;
        vm.onBind();
        fragment.binding.setViewModel(vm);

        fragment.showInviteOptions(vm.teamId, vm.name);
    }

    OnViewModelLoadedAction(TeamInviteShareSheetFragment fragment) {
        this.fragment = fragment;
    }
}
