package com.yahoo.iris.sdk.home.presence;

import android.view.View;

/**
 * A tap on a presence image asks for the member's profile.
 */
final class RowClickListener implements View.OnClickListener {

    private final PresenceRowViewHolder holder;
    private final PresenceRowViewHolder.PresenceRowModel item;

    RowClickListener(PresenceRowViewHolder holder, PresenceRowViewHolder.PresenceRowModel item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // The key comes from the model given at construction, not from whatever the holder shows
        // at tap time.
        holder.eventBus.get().post(new ShowProfileEvent(item.key));
    }
}
