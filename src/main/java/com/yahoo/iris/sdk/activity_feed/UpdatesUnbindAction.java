/*
 * Runs when the updates model query closes: it removes the adapter from the list and unbinds the
 * connectivity helper that UpdatesBindAction bound.
 */
package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.lib.function.Action0;

final class UpdatesUnbindAction implements Action0 {
    private final ActivityFeedUpdatesFragment fragment;

    @Override
    public void call() {
        // Clearing the adapter stops the list from holding rows of a view model that is being
        // closed.
        fragment.binding.rvUpdates.setAdapter(null);
        fragment.sourceHelper.unbind();
    }

    UpdatesUnbindAction(ActivityFeedUpdatesFragment fragment) {
        this.fragment = fragment;
    }
}
