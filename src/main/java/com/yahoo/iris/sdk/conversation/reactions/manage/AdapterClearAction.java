/*
 * Close handler for the ManageReactionsFragment query. It drops the loaded source and the grid's
 * adapter, so a later source can attach a fresh adapter through updateAdapter, and it removes the
 * spacing decoration that onViewCreated added.
 */
package com.yahoo.iris.sdk.conversation.reactions.manage;

import com.yahoo.iris.lib.function.Action0;

final class AdapterClearAction implements Action0 {
    private final ManageReactionsFragment fragment;

    @Override
    public final void call() {
        fragment.reactionsSource = null;
        fragment.binding.reactionsList.setAdapter(null);
        // The fragment keeps this exact decoration instance in a field, and removal needs that
        // same instance.
        fragment.binding.reactionsList.removeItemDecoration(fragment.itemSpacingDecoration);
    }

    AdapterClearAction(ManageReactionsFragment fragment) {
        this.fragment = fragment;
    }
}
