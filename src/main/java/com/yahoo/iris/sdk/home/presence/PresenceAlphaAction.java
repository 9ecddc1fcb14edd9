package com.yahoo.iris.sdk.home.presence;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.yahoo.iris.lib.function.Action1;

/**
 * Applies the translucent alpha to the row at position 0 while translucency is on,
 * and the normal alpha otherwise.
 *
 * Subscribed from recycler view onBindHolder
 *
 */
final class PresenceAlphaAction implements Action1 {
    private final PresenceViewHolder holder;


    @Override
    public void call(Object a) {
        // Only the holder at adapter position 0 ever uses the translucent alpha.
        float alpha = ((Boolean)a).booleanValue() && (holder.getAdapterPosition() == 0) ?
                holder.translucentAlpha : holder.normalAlpha;
        View v = holder.binding.presence;
        // A zero-length animation with fill-after holds the view at the chosen alpha until another
        // animation replaces it.
        AlphaAnimation a1 = new AlphaAnimation(alpha, alpha);
        a1.setDuration(0);
        a1.setFillAfter(true);
        v.startAnimation(a1);
    }

    PresenceAlphaAction(PresenceViewHolder holder) {
        this.holder = holder;
    }
}
