/*
 * Applies each Integer style resource it receives as the text appearance of a ChannelViewHolder's
 * channel name, resolving it with the holder's context.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.function.Action1;

final class UnreadTextAppearanceAction implements Action1 {

    private final ChannelViewHolder row;

    @Override
    public final void call(Object t) {
        // The context comes from itemView, so the style resolves against the theme the row was
        // inflated with.
        this.row.binding.tvChannelName.setTextAppearance(this.row.itemView.getContext(), ((Integer) t).intValue());
    }

    UnreadTextAppearanceAction(ChannelViewHolder row) {
        this.row = row;
    }
}
