/*
 * Forwards each query from SearchTextWatcher to the fragment's searchController together with its
 * current viewModel, passing true as the third argument; ViewModelReadyAction sets both before it
 * adds the watcher.
 */
package com.yahoo.iris.sdk.new_team;

import com.yahoo.iris.lib.function.Action1;

final class SearchQueryListener implements Action1<String> {

    private final NewDirectMessageFragment fragment;

    SearchQueryListener(NewDirectMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(String query) {
        fragment.searchController.search(fragment.viewModel, query, true);
    }
}
