/*
 * Close handler for the model query that undoes ViewModelReadyAction. It recycles and drops the
 * view model, unbinds it from the layout, detaches the adapter, removes the name-field watcher,
 * and closes and drops searchController.
 */
package com.yahoo.iris.sdk.new_team;

import com.yahoo.iris.lib.function.Action0;

final class ViewModelClearAction implements Action0 {

    private final NewDirectMessageFragment fragment;

    ViewModelClearAction(NewDirectMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call() {
        fragment.viewModel.onRecycle();
        fragment.viewModel = null;
        fragment.binding.setViewModel((NewDirectMessageFragment.NewDirectMessageViewModel) null);
        fragment.binding.membersList.setAdapter(null);
        // With the watcher removed, later typing no longer reaches SearchQueryListener, which
        // would read the searchController nulled below.
        fragment.binding.nameEdit.removeTextChangedListener(fragment.queryWatcher);
        fragment.searchController.close();
        fragment.searchController = null;
    }
}
