package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.lib.function.Action0;

/**
 * When the query closes, the adapter is detached so the list stops reading the closed model.
 */
final class ModelCloseHandler implements Action0 {
    private final SharedLinksFragment fragment;

    ModelCloseHandler(SharedLinksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call() {
        // Only the adapter is detached; the binding stays in place.
        fragment.binding.recyclerView.setAdapter(null);
    }
}
