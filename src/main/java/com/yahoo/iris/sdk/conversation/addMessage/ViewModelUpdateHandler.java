/*
 * Tears down the compose screen's model state. It clears the reply card, recycles and drops the
 * fragment's view model, and detaches the compose model from the binding.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import com.yahoo.iris.lib.function.Action0;

/**
 * Teardown for the model query: removes the reply card, stops the view model and unbinds it.
 */
final class ViewModelUpdateHandler implements Action0 {

    private final AddMessageFragment fragment;

    @Override
    public final void call() {
        fragment.clearReplyCard();
        // With both null checks, a repeated run, or one after the view is gone, only clears the
        // reply card again.
        if (fragment.viewModel != null) {
            fragment.viewModel.onRecycle();
            // Clearing the field makes a later run skip onRecycle, so the same view model is never
            // recycled twice by this action.
            fragment.viewModel = null;
        }
        if (fragment.binding != null) {
            fragment.binding.setComposeModel(null);
        }
    }

    ViewModelUpdateHandler(AddMessageFragment fragment) {
        this.fragment = fragment;
    }
}
