/*
 * When run, drops the fragment's scope and detaches the recycler view's adapter.
 * ReactionsAdapterUpdater builds an adapter only while none is attached, so clearing it here lets
 * a later scope install a fresh one.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import com.yahoo.iris.lib.function.Action0;

final class ClearAdapterAction implements Action0 {
    private final MessageDetailsFragment fragment;

    @Override
    public final void call() {
        fragment.scope = null;
        fragment.binding.recyclerView.setAdapter(null);
    }

    ClearAdapterAction(MessageDetailsFragment messageDetailsFragment) {
        fragment = messageDetailsFragment;
    }
}
