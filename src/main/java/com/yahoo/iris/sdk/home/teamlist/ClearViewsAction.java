package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.function.Action0;

/**
 * Drops the view model and detaches the text, click listeners and adapter from the views.
 */
final class ClearViewsAction implements Action0 {
    private final ConversationDetailsFragment f;

    @Override
    public final void call() {
        this.f.viewModel = null;
        this.f.binding.channelNameText.setText(null);
        this.f.binding.editNameText.setOnClickListener(null);
        this.f.binding.channelNameText.setOnClickListener(null);
        this.f.binding.recyclerView.setAdapter(null);
    }

    ClearViewsAction(ConversationDetailsFragment fragment) {
        this.f = fragment;
    }
}
