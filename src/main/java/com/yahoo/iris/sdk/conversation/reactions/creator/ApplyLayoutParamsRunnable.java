/*
 * Deferred task that sets the given constraint layout params on the owner screen's canvas layout,
 * then notifies the screen, so the callback runs only after the new params are applied.
 */
package com.yahoo.iris.sdk.conversation.reactions.creator;

import android.support.constraint.ConstraintLayout;

final class ApplyLayoutParamsRunnable implements Runnable {
    private final ReactionCreatorScreen.LayoutListener owner;
    private final ConstraintLayout.LayoutParams layoutParams;

    @Override
    public final void run() {
        owner.screen.binding.canvasLayout.setLayoutParams(layoutParams);
        owner.screen.onContainerLayoutUpdated();
    }

    ApplyLayoutParamsRunnable(ReactionCreatorScreen.LayoutListener owner, ConstraintLayout.LayoutParams lp) {
        this.owner = owner;
        layoutParams = lp;
    }
}
