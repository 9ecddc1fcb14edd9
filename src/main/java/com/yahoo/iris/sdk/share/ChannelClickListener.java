/*
 * Click handler for a channel row. On each click it posts a ChannelClickedEvent to the row's
 * lazily injected event bus, carrying the channel key held by the row's view model.
 */
package com.yahoo.iris.sdk.share;

import android.view.View;

import com.yahoo.iris.sdk.share.events.ChannelClickedEvent;

/*package*/
final class ChannelClickListener implements View.OnClickListener {
    private final ChannelShareRow row;
    private final ChannelShareRow.ChannelRowViewModel vm;

    ChannelClickListener(ChannelShareRow row, ChannelShareRow.ChannelRowViewModel vm) {
        this.row = row;
        this.vm = vm;
    }

    @Override
    public void onClick(View v) {
        row.eventBus.get().post(new ChannelClickedEvent(vm.channelKey));
    }
}
