/*
 * Drives each frame of the slide-in. It copies the translation animator's current value onto the
 * toast container and, once the container counts as fully visible, starts the animated icon.
 * ShowToastTask attaches it after prepareAnimators(true).
 */
package com.yahoo.widget;

import android.animation.ValueAnimator;

final class SlideInUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final SuperToastManager manager;

    SlideInUpdateListener(SuperToastManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator moves the inner root layout, so the container's own translation is set here
        // to keep the two in step.
        manager.container.toastView.setTranslationY((Float) animation.getAnimatedValue());

        if (null != SuperToastManager.getInstance().callback) {
            SuperToastManager.ToastAnimationCallback callback = SuperToastManager.getInstance().callback;
            float toastVisibleAmount = manager.getToastHeight() - manager.container.toastView.getTranslationY();
            float toastVisiblePercentage = ((toastVisibleAmount > manager.getToastHeight() || 0 == manager.getToastHeight()) ? 1.0f : (toastVisibleAmount / manager.getToastHeight()));
        }

        float toastVisibleAmount = manager.getToastHeight() - manager.container.toastView.getTranslationY();
        // Visible share is (height minus translationY) divided by height, forced to 1.0 for a zero
        // height or a negative translation; for example, height 80 at translationY 0 gives 1.0 and
        // starts the icon.
        float toastVisiblePercentage = ((toastVisibleAmount > manager.getToastHeight() || 0 == manager.getToastHeight()) ? 1.0f : (toastVisibleAmount / manager.getToastHeight()));

        if (toastVisiblePercentage == 1.0f && manager.container.animatedIcon != null) {
            // Playback begins 10 ms later, and only if an icon is still set then.
            manager.container.animatedIcon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (manager.container.animatedIcon != null) {
                        manager.container.animatedIcon.startPlayback();
                    }
                }
            }, 10);
        }
    }
}
