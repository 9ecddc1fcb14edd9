package com.yahoo.iris.sdk.conversation.reactions.manage;

import com.yahoo.iris.lib.function.Action0;

/**
 * Close handler: drops the source and adapter. It also removes the spacing decoration, which is
 * added only in onViewCreated.
 */
final class AdapterClearAction implements Action0 {
    private final ManageReactionsFragment fragment;

    @Override
    public final void call() {
        ManageReactionsFragment target = fragment;
        target.reactionsSource = null;
        target.binding.reactionsList.setAdapter(null);
        target.binding.reactionsList.removeItemDecoration(target.itemSpacingDecoration);
    }

    AdapterClearAction(ManageReactionsFragment fragment) {
        this.fragment = fragment;
    }
}
