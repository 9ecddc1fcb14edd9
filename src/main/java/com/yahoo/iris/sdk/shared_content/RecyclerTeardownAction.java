/*
 * Serves as the model query's close handler, detaching the divider, layout manager, child views
 * and adapter from the fragment's recycler view.
 */
package com.yahoo.iris.sdk.shared_content;

import android.support.v7.widget.RecyclerView;

import com.yahoo.iris.lib.function.Action0;

/**
 * This is where the teardown happens
 */
final class RecyclerTeardownAction implements Action0 {
    private final SharedFilesFragment fragment;

    @Override
    public final void call() {
        RecyclerView recyclerView = this.fragment.binding.recyclerView;
        recyclerView.removeItemDecoration(this.fragment.divider);
        recyclerView.setLayoutManager(null);
        recyclerView.removeAllViews();
        // With the adapter cleared, the guard in ViewModelReadyAction no longer skips its binding
        // and layout steps.
        recyclerView.setAdapter(null);
    }

    RecyclerTeardownAction(SharedFilesFragment sharedFilesFragment) {
        this.fragment = sharedFilesFragment;
    }
}
