/*
 * Tints a ChannelViewHolder's channel icon with each Integer color it receives. The color is
 * applied as a color filter in SRC_IN mode.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.graphics.PorterDuff;

import com.yahoo.iris.lib.function.Action1;

final class UnreadColorAction implements Action1 {
    private final ChannelViewHolder row;

    @Override
    public final void call(Object t) {
        // SRC_IN keeps the icon's alpha shape and replaces its color with the given one; an
        // unboxing NullPointerException follows if the value is null.
        this.row.binding.ivChannelIcon.setColorFilter(((Integer) t).intValue(), PorterDuff.Mode.SRC_IN);
    }

    UnreadColorAction(ChannelViewHolder row) {
        this.row = row;
    }
}
