/*
 * Animator listener that exposes an animation's target text color through a TextView tag keyed by
 * mischief_tag_text_final_color_int: the boxed color is set on start and the tag is reset to null
 * on end.
 */
package com.yahoo.iris.sdk.utils.binding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

/**
 * Records the target text color in a view tag for the duration of the animation; the tag is
 * cleared again when the animation ends.
 */
public final class FinalTextColorTagListener extends AnimatorListenerAdapter {
    final ViewBindings viewBindings;
    final TextView textView;
    final int color;

    public FinalTextColorTagListener(ViewBindings viewbindings, TextView textview, int i) {
        super();
        viewBindings = viewbindings;
        textView = textview;
        color = i;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Each listener carries one fixed color, so an animation toward a different color needs a
        // new listener instance.
        textView.setTag(com.yahoo.mobile.client.android.mischief.R.id.mischief_tag_text_final_color_int, Integer.valueOf(color));
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        textView.setTag(com.yahoo.mobile.client.android.mischief.R.id.mischief_tag_text_final_color_int, null);
    }
}
