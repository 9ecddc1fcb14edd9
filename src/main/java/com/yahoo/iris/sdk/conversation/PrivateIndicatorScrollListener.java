/*
 * Drives the conversation fragment's private indicator animator from the list's bottom-reached
 * signal. Reaching the bottom plays the animator forward. Leaving the bottom plays it backward and
 * also hides the secondary button.
 */
package com.yahoo.iris.sdk.conversation;

/**
 * Starts the private indicator animation once the bottom is reached; otherwise reverses it and hides the
 * secondary button.
 */
final class PrivateIndicatorScrollListener extends ConversationFragment.BottomReachedListener {

    /**
     * Runs the private indicator animation forward when the bottom is reached; otherwise reverses
     * it and hides the secondary button.
     */
    final ConversationFragment fragment;

    PrivateIndicatorScrollListener(ConversationFragment fragment) {
        // The base listener is an inner class of ConversationFragment, so this qualified super
        // call supplies the enclosing fragment as its outer instance.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    final void onBottomReached(boolean reached) {
        if (reached) {
            fragment.privateIndicatorAnimator.start();
        } else {
            fragment.privateIndicatorAnimator.reverse();
            fragment.hideSecondaryButton();
        }
    }
}
