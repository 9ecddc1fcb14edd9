/*
 * Forwards a click on a channel row's switch to the holder, which posts a preference change built
 * from the row model captured when this listener was created.
 */
package com.yahoo.iris.sdk.settings.notifications;

import android.view.View;

final class ChannelClickListener implements View.OnClickListener {
    private final ChannelViewHolder channelViewHolder;
    private final ChannelViewHolder.ChannelRowModel rowModel;

    @Override
    public final void onClick(View view) {
        channelViewHolder.postPreferenceChange(rowModel);
    }

    ChannelClickListener(ChannelViewHolder channelViewHolder, ChannelViewHolder.ChannelRowModel channelRowModel) {
        this.channelViewHolder = channelViewHolder;
        this.rowModel = channelRowModel;
    }
}
