package com.yahoo.iris.sdk.conversation.addMessage;

import android.os.Bundle;

import com.yahoo.iris.lib.function.Action2;

/**
 * Runs when the compose view model is ready and hands it, with the saved state, to the fragment.
 */
final class ViewModelReadyHandler implements Action2 {

    private final AddMessageFragment fragment;
    /**
     * Captured at construction and may be null on a first start.
     */
    private final Bundle savedInstanceState;

    @Override
    public final void call(Object query, Object viewModel) {
        // The cast fails if the query yields anything other than an AddMessageViewModel.
        fragment.initialize(savedInstanceState, (AddMessageFragment.AddMessageViewModel) viewModel);
    }

    ViewModelReadyHandler(AddMessageFragment fragment, Bundle savedInstanceState) {
        this.fragment = fragment;
        this.savedInstanceState = savedInstanceState;
    }
}
