/*
 * Empties the toast container when the slide-out set finishes or is cancelled, so an interrupted
 * dismissal still clears the old content.
 */
package com.yahoo.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class SlideOutEndListener extends AnimatorListenerAdapter {

    final SuperToastManager manager;

    SlideOutEndListener(SuperToastManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        clearToast();
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        clearToast();
    }

    private void clearToast() {
        // Leaves customView null, so a later show has nothing to re-add.
        manager.container.reset();
    }
}
