/*
 * Keeps a view's visibility in line with an alpha animation. Start forces VISIBLE so a fade-in is
 * seen from its first frame. End sets GONE only when the alpha sits exactly on endAlpha, which the
 * constructor always sets to 0. Both callbacks call super first.
 */
package com.yahoo.iris.sdk.conversation;

import android.animation.Animator;
import android.view.View;

import com.yahoo.iris.sdk.widget.SimpleAnimatorListener;

/**
 * Shows the given view when the animation starts and hides it when the animation ends fully transparent.
 */
final class JumpButtonFadeListener extends SimpleAnimatorListener {

    /**
     * Hides the view only when the animation ends at alpha 0, so a fade-in that ends visible keeps
     * the view shown.
     */
    final ConversationFragment fragment;
    final float endAlpha;

    final View view;

    JumpButtonFadeListener(ConversationFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
        endAlpha = 0f;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // This runs for every animation the listener is attached to, fade-in and fade-out alike.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Exact float compare: only a fade that finishes at exactly 0 hides the view; a cancelled
        // fade stops short and keeps it visible.
        if (view.getAlpha() == endAlpha) {
            view.setVisibility(View.GONE);
        }
    }
}
