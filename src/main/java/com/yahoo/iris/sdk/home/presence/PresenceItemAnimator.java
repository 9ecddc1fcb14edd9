package com.yahoo.iris.sdk.home.presence;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * Item animator of the presence bar; rows move at the platform's short animation duration.
 */
public final class PresenceItemAnimator extends RecyclerView.ItemAnimator {
    final long duration;

    public PresenceItemAnimator(Context context) {
        // Milliseconds, read once at construction.
        duration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }
}
