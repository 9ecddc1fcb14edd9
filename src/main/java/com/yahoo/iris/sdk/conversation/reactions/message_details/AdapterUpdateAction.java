/*
 * Model handler for the reminders query: each call receives the new loader as its second argument
 * and stores it on the fragment before it decides whether to build an adapter.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import com.yahoo.iris.lib.function.Action2;
import com.yahoo.iris.sdk.IrisActivity;

/**
 * Action for setting recycler view's adapter
 */
final class AdapterUpdateAction implements Action2 {
    private final UpcomingRemindersFragment fragment;
    AdapterUpdateAction(UpcomingRemindersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object v, Object loader) {
        fragment.loader = (UpcomingRemindersFragment.UpcomingRemindersLoader) loader;
        // An adapter already in place blocks this branch, so later loaders only replace
        // fragment.loader and the list keeps its first sequence until AdapterClearAction sets the
        // adapter to null.
        if (fragment.binding.recyclerView.getAdapter() == null && fragment.loader != null && fragment.loader.reminders != null && fragment.getActivity() != null) {
            fragment.binding.recyclerView.setAdapter(new UpcomingRemindersAdapter((IrisActivity) fragment.getActivity(), fragment.loader.reminders));
        }
    }
}
