/*
 * Sets the visibility of one TextView from each Integer it receives; ChannelViewHolder uses it for
 * the unread-count badge.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.widget.TextView;

import com.yahoo.iris.lib.function.Action1;

final class VisibilityAction implements Action1 {

    private final TextView view;

    @Override
    public final void call(Object t) {
        // The value is passed straight to setVisibility, so it should be one of View.VISIBLE,
        // INVISIBLE or GONE.
        this.view.setVisibility(((Integer) t).intValue());
    }

    private VisibilityAction(TextView view) {
        this.view = view;
    }

    static Action1 create(TextView view) {
        return new VisibilityAction(view);
    }
}
