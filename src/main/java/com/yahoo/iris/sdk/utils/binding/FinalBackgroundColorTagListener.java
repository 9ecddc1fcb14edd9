/*
 * Animator listener that stores a target background color, fixed at construction, in a view tag
 * keyed by mischief_tag_bg_final_color_int for the span of one animation, from onAnimationStart
 * until onAnimationEnd.
 */
package com.yahoo.iris.sdk.utils.binding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Records the target background color in a view tag while the animation runs, so code reading the
 * tag can see where the animation will end.
 */
public final class FinalBackgroundColorTagListener extends AnimatorListenerAdapter {
    final ViewBindings viewBindings;
    final View view;
    final int color;

    public FinalBackgroundColorTagListener(ViewBindings viewbindings, View view1, int i) {
        super();
        viewBindings = viewbindings;
        view = view1;
        color = i;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Set on start rather than at construction, so attaching the listener to an animator that
        // never starts leaves the tag untouched.
        view.setTag(com.yahoo.mobile.client.android.mischief.R.id.mischief_tag_bg_final_color_int, Integer.valueOf(color));
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Cleared on end, so a present tag means an animation is in flight.
        view.setTag(com.yahoo.mobile.client.android.mischief.R.id.mischief_tag_bg_final_color_int, null);
    }
}
