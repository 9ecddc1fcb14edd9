/*
 * Model handler for the fragment's query. It stores the built ReactionsSource, then calls
 * updateAdapter, which attaches the adapter only if the grid has already been measured and no
 * adapter is set.
 */
package com.yahoo.iris.sdk.conversation.reactions.manage;

import com.yahoo.iris.lib.function.Action2;

final class ReactionsLoadedAction implements Action2 {
    private final ManageReactionsFragment fragment;

    @Override
    public final void call(Object o, Object o1) {
        fragment.reactionsSource = (ManageReactionsFragment.ReactionsSource) o1;
        fragment.updateAdapter();
    }

    ReactionsLoadedAction(ManageReactionsFragment fragment) {
        this.fragment = fragment;
    }
}
