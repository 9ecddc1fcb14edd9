/*
 * Click handler for direct message rows. Each click posts the view model's current channelClick
 * value, which is a ChannelClickedEvent or a NewDirectMessageContactClickedEvent depending on
 * which constructor built the model.
 */
package com.yahoo.iris.sdk.share;

import android.view.View;

/*package*/
final class DirectMessageClickListener implements View.OnClickListener {
    private final DirectMessageRow row;
    private final DirectMessageRow.DirectMessageRowViewModel vm;

    DirectMessageClickListener(DirectMessageRow row, DirectMessageRow.DirectMessageRowViewModel vm) {
        this.row = row;
        this.vm = vm;
    }

    @Override
    public void onClick(View v) {
        row.eventBus.get().post(vm.channelClick.get());
    }
}
