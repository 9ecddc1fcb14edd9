/*
 * Animator listener that puts a target hint text color on a TextView tag keyed by
 * mischief_tag_hint_text_final_color_int when the animation starts, and sets that tag to null when
 * it ends.
 */
package com.yahoo.iris.sdk.utils.binding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

/**
 * Records the target hint text color in a view tag while the animation runs; the tag is removed
 * again when the animation finishes.
 */
public final class FinalHintTextColorTagListener extends AnimatorListenerAdapter {
    final ViewBindings viewBindings;
    final TextView textView;
    final int color;

    public FinalHintTextColorTagListener(ViewBindings viewbindings, TextView textview, int i) {
        super();
        viewBindings = viewbindings;
        textView = textview;
        color = i;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        textView.setTag(com.yahoo.mobile.client.android.mischief.R.id.mischief_tag_hint_text_final_color_int, Integer.valueOf(color));
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Null rather than a sentinel color, so after the animation the tag is simply absent;
        // Animator also calls onAnimationEnd after a cancel, so a cancelled animation clears it
        // too.
        textView.setTag(com.yahoo.mobile.client.android.mischief.R.id.mischief_tag_hint_text_final_color_int, null);
    }
}
