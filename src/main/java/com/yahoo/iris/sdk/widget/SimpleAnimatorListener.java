package com.yahoo.iris.sdk.widget;

import android.animation.Animator;

/**
 * An animator listener whose callbacks all do nothing, so users override only the ones they need.
 */
public class SimpleAnimatorListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    /**
     * After a cancel, this is still called, following onAnimationCancel.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
