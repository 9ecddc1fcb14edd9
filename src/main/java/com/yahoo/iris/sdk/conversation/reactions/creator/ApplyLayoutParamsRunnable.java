package com.yahoo.iris.sdk.conversation.reactions.creator;

import android.support.constraint.ConstraintLayout;

/**
 * Posted so the container's new layout params are applied later, followed by notifying the screen
 * that the container layout was updated.
 */
final class ApplyLayoutParamsRunnable implements Runnable {
    private final ReactionCreatorScreen.LayoutListener owner;
    private final ConstraintLayout.LayoutParams layoutParams;

    @Override
    public final void run() {
        final ReactionCreatorScreen.LayoutListener layoutListener = owner;
        final ConstraintLayout.LayoutParams params = layoutParams;
        // The params are set before the screen is notified, so the update sees the new layout.
        layoutListener.screen.binding.canvasLayout.setLayoutParams(params);
        layoutListener.screen.onContainerLayoutUpdated();
    }

    ApplyLayoutParamsRunnable(ReactionCreatorScreen.LayoutListener owner, ConstraintLayout.LayoutParams lp) {
        this.owner = owner;
        layoutParams = lp;
    }
}
