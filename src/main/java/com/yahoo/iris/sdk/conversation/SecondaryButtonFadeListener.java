/*
 * Listens to fades of the fragment's primaryText view. Any fade start makes the view visible.
 * Every fade end schedules hideJumpRunnable five seconds later on the main handler, and also
 * removes the view from layout when its alpha equals endAlpha.
 */
package com.yahoo.iris.sdk.conversation;

import android.animation.Animator;
import android.view.View;

import com.yahoo.iris.sdk.widget.SimpleAnimatorListener;

/**
 * Shows the jump button on start; after every end it schedules the hide runnable for 5 seconds
 * later.
 */
final class SecondaryButtonFadeListener extends SimpleAnimatorListener {

    final ConversationFragment fragment;
    final float endAlpha;

    SecondaryButtonFadeListener(ConversationFragment fragment) {
        this.fragment = fragment;
        // 0 is the fully transparent alpha, so only a fade that finished at transparency hides the
        // view.
        endAlpha = 0f;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        fragment.binding.primaryText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // This is posted on every animation end, including the end of a fade-out.
        fragment.mainHandlerProvider.get().postDelayed(fragment.hideJumpRunnable, 5000L);
        // The exact float comparison matches when the fade left alpha at exactly 0f. A fade-in
        // that ends at 1f leaves the view VISIBLE.
        if (fragment.binding.primaryText.getAlpha() == endAlpha) {
            fragment.binding.primaryText.setVisibility(View.GONE);
        }
    }
}
