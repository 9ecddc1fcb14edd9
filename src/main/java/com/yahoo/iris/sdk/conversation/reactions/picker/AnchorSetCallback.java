package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.lib.function.Action0;

/**
 * Runs once the next page is anchored: lets the adapter request another page.
 */
final class AnchorSetCallback implements Action0 {

    private final PagedPickerAdapter<?> adapter;

    @Override
    public final void call() {
        // If the anchor is never set, this never runs and the flag keeps its old value.
        adapter.loading = false;
    }

    AnchorSetCallback(PagedPickerAdapter<?> adapter) {
        this.adapter = adapter;
    }
}
