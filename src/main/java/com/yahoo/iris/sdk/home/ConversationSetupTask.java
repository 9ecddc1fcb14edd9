/*
 * Resets HomeActivity to a placeholder with no conversation. It cancels any group load, clears the
 * current conversation key, shows a default home fragment of type EMPTY backed by a fresh
 * GroupViewModel, posts a sticky event carrying a null conversation and opens the team list
 * drawer.
 */
package com.yahoo.iris.sdk.home;

import com.yahoo.iris.sdk.conversation.DefaultHomeFragment;
import com.yahoo.iris.sdk.home.HomeActivity.GroupViewModel;
import com.yahoo.iris.sdk.home.HomeActivity.MainFragmentType;
import com.yahoo.iris.sdk.home.events.CurrentConversationSetEvent;

/**
 * Task that sets up a placeholder "empty group".
 */
final class ConversationSetupTask implements Runnable {
    private final HomeActivity activity;

    ConversationSetupTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Nothing is changed once the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }
        activity.cancelGroupLoad();

        activity.currentConversationKey = null;

        activity.setDrawerEnabled(true);
        activity.resetFragments();
        activity.showMainFragment(new DefaultHomeFragment(), MainFragmentType.EMPTY, true);
        activity.loadWith(() -> new GroupViewModel(activity), false);
        activity.eventBus.get().postSticky(new CurrentConversationSetEvent(null));
        activity.binding.rootDrawer.openDrawer(activity.binding.teamListDrawer);
    }
}
