/*
 * Scrolls the fragment's recycler view to a position captured at construction. When the layout
 * flag is true, updateLayout passes it to the list adapter's changeKey.
 */
package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.lib.function.Action0;

/**
 * Restores the last scroll position
 */
final class GridScrollRestoreAction implements Action0 {
    private final SharedFilesFragment fragment;

    private final int position;

    @Override
    public final void call() {
        fragment.binding.recyclerView.getLayoutManager().scrollToPosition(this.position);
    }

    GridScrollRestoreAction(SharedFilesFragment sharedFilesFragment, int i) {
        this.fragment = sharedFilesFragment;
        this.position = i;
    }
}
