/*
 * Handles a ready view model from the model query. It binds the isEmpty and isLoading variables to
 * their UI actions, then lays out the recycler with the stored layout flag and scroll position.
 */
package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.function.Action2;

/**
 * Binds the view model's visibility variables,
 * then sets the adapter and layout manager
 */
final class ViewModelReadyAction implements Action2 {
    private final SharedFilesFragment fragment;

    @Override
    public final void call(Object obj, Object obj2) {
        ModelQuery modelQuery = (ModelQuery) obj;
        SharedFilesFragment.SharedFilesViewModel sharedFilesViewModel = (SharedFilesFragment.SharedFilesViewModel) obj2;
        // The first layout sets an adapter, so a repeat call skips binding the variables again
        // until RecyclerTeardownAction clears it.
        if (fragment.binding.recyclerView.getAdapter() != null || fragment.viewModel == null) {
            return;
        }
        modelQuery.bindVariable(sharedFilesViewModel.isEmpty, new SharedFilesEmptyStateAction(fragment), true);
        modelQuery.bindVariable(sharedFilesViewModel.isLoading, new ListVisibilityAction(fragment), true);
        fragment.updateLayout(fragment.isGridLayout, true);
    }

    ViewModelReadyAction(SharedFilesFragment sharedFilesFragment) {
        this.fragment = sharedFilesFragment;
    }
}
