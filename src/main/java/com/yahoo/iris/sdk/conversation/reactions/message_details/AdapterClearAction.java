/*
 * Close handler for the reminders query: it drops the fragment's loader and detaches the
 * recycler's adapter, undoing what AdapterUpdateAction set up.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import com.yahoo.iris.lib.function.Action0;

/**
 * Action for clearing recycler adapter
 */
final class AdapterClearAction implements Action0 {
    private final UpcomingRemindersFragment fragment;
    AdapterClearAction(UpcomingRemindersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call() {
        fragment.loader = null;
        fragment.binding.recyclerView.setAdapter(null);
    }
}
