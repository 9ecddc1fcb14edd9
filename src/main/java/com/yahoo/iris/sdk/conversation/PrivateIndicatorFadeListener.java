/*
 * Animator listener for the conversation's private channel indicator. It reaches the indicator
 * through fragment.binding on every callback rather than holding the view, so it acts on whatever
 * binding the fragment holds at that moment. Start makes the indicator visible; end sets it GONE
 * only when its alpha equals endAlpha, which is always 0 here.
 */
package com.yahoo.iris.sdk.conversation;

import android.animation.Animator;
import android.view.View;

import com.yahoo.iris.sdk.widget.SimpleAnimatorListener;

/**
 * Shows the private channel indicator when the animation starts and hides it when the animation ends fully transparent.
 */
final class PrivateIndicatorFadeListener extends SimpleAnimatorListener {

    /**
     * Same show-then-hide rule as JumpButtonFadeListener, applied to the private channel indicator.
     */
    final ConversationFragment fragment;
    final float endAlpha;

    PrivateIndicatorFadeListener(ConversationFragment fragment) {
        this.fragment = fragment;
        endAlpha = 0f;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // Shown before the first frame, so a fade-in is visible from its start.
        fragment.binding.privateChannelIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Checking alpha instead of direction lets one listener serve both the fade-in and the
        // fade-out.
        if (fragment.binding.privateChannelIndicator.getAlpha() == endAlpha) {
            fragment.binding.privateChannelIndicator.setVisibility(View.GONE);
        }
    }
}
