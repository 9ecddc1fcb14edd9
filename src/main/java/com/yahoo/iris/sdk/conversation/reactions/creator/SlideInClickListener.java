/*
 * Handles a click in the reaction creator by switching the screen's actions flipper back to its
 * first child.
 */
package com.yahoo.iris.sdk.conversation.reactions.creator;

import android.view.View;

/**
 * Closes the background colour picker and shows the action row again; the flipper keeps the
 * animations that BackgroundPickerClickListener set.
 */
final class SlideInClickListener implements View.OnClickListener {
    /**
     * The screen is held rather than its binding, so binding is read at click time.
     */
    private final ReactionCreatorScreen fragment;

    @Override
    public void onClick(View v) {
        fragment.binding.actionsFlipper.setDisplayedChild(0);
    }

    SlideInClickListener(ReactionCreatorScreen fragment) {
        this.fragment = fragment;
    }
}
