/*
 * Resets the owning paged picker adapter's loading flag to false when run as a no-argument action.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.lib.function.Action0;

final class ClearFlagAction implements Action0 {
    private final PagedPickerAdapter owner;

    ClearFlagAction(PagedPickerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void call() {
        owner.loading = false;
    }
}
