/*
 * Copies each frame of the slide-out translation onto the toast container, matching the inner root
 * layout as both slide down.
 */
package com.yahoo.widget;

import android.animation.ValueAnimator;

final class SlideOutUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final SuperToastManager manager;

    SlideOutUpdateListener(SuperToastManager manager) {
        this.manager = manager;
    }

    @Override
    final public void onAnimationUpdate(ValueAnimator animation) {
        // The Float cast holds because prepareAnimators builds translationAnimator with
        // ObjectAnimator.ofFloat.
        manager.container.toastView.setTranslationY((Float) animation.getAnimatedValue());

        if (null != SuperToastManager.getInstance().callback) {
            SuperToastManager.ToastAnimationCallback callback = SuperToastManager.getInstance().callback;
            float toastVisiblePercentage = ((manager.container.toastView.getTranslationY() > manager.getToastHeight() || 0 == manager.getToastHeight()) ? 1.0f : (manager.container.toastView.getTranslationY() / manager.getToastHeight()));
        }
    }
}
