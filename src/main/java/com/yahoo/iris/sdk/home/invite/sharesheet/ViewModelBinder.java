package com.yahoo.iris.sdk.home.invite.sharesheet;

import com.yahoo.iris.lib.function.Action2;

/**
 * Binds a freshly built view model and starts the first invite request.
 */
final class ViewModelBinder implements Action2 {

    private final TeamInviteShareSheetFragment fragment;

    ViewModelBinder(TeamInviteShareSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(@SuppressWarnings("unused") Object ignored, Object arg) {
        TeamInviteShareSheetFragment.ShareSheetViewModel viewModel = (TeamInviteShareSheetFragment.ShareSheetViewModel) arg;
        fragment.viewModel = viewModel;
        // Entered before binding so the bound values are live when the layout first reads them.
        viewModel.onBind();
        fragment.binding.setViewModel(viewModel);
        fragment.binding.rvMembers.setAdapter(viewModel.memberAdapter);
        // Its return value is not kept in inviteSubscription, so onPause() and onDestroy() cannot
        // cancel this first request.
        fragment.requestInvite(viewModel.teamId, viewModel.teamName.get());
    }
}
