/*
 * Model handler that attaches a freshly built view model to the fragment, using only its second
 * argument.
 */
package com.yahoo.iris.sdk.new_team;

import com.yahoo.iris.lib.function.Action2;
import com.yahoo.iris.sdk.utils.search.SearchHelper;

final class ViewModelReadyAction implements Action2 {

    private final NewDirectMessageFragment fragment;

    ViewModelReadyAction(NewDirectMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o, Object o2) {
        NewDirectMessageFragment.NewDirectMessageViewModel viewModel = (NewDirectMessageFragment.NewDirectMessageViewModel) o2;
        fragment.viewModel = viewModel;
        fragment.binding.setViewModel(viewModel);
        viewModel.onBind();
        // searchController is created before the watcher is added, so the first text change that
        // reaches SearchQueryListener already finds a controller.
        fragment.searchController = new SearchHelper(fragment.getApplication());
        fragment.binding.membersList.setAdapter(viewModel.adapter);
        fragment.binding.nameEdit.addTextChangedListener(fragment.queryWatcher);
    }
}
