package com.yahoo.iris.sdk.home;

import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.function.Action2;
import com.yahoo.iris.sdk.conversation.addMessage.AddMessageFragment;

/**
 * Binds the group view model to the home screen; the group has loaded, so the loading indicator goes.
 */
final class HomeLoadAction implements Action2 {

    /**
     * Held for the lifetime of this action; the bindings made in call all reference the same
     * activity.
     */
    private final HomeActivity activity;

    /*package*/ HomeLoadAction(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object p1, Object p2) {
        ModelQuery query = (ModelQuery) p1;
        HomeActivity.GroupViewModel viewModel = (HomeActivity.GroupViewModel) p2;
        // Each bind passes true as its last argument, the same choice for all four bindings.
        query.bindVariable(viewModel.channelMissing, new ChannelNotExistAction(activity), true);
        query.bindVariable(viewModel.resetNavigation, new ResetNavigationAction(activity), true);
        query.bindVariable(viewModel.conversationId, new ConversationNavigateAction(activity), true);
        query.bindVariable(viewModel.isDraft, new SetFlagAction(activity), true);
        // The add-message fragment may not exist yet, so its state is only pushed when it is
        // present.
        AddMessageFragment addMessageFragment = activity.getAddMessageFragment();
        if (addMessageFragment != null) {
            // The state is stored on the fragment before updateState receives it, so both see the
            // same value.
            addMessageFragment.updateState(addMessageFragment.state = viewModel.addMessageState);
        }
        // Loading ends last, after every binding is in place.
        activity.hideLoadingIndicator();
    }
}
