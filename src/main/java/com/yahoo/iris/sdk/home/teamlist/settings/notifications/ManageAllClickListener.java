/*
 * Click handler for the manage-all row: it posts a new ManageAllNotificationsEvent on the holder's
 * event bus, which is read at click time rather than when the listener is made.
 */
package com.yahoo.iris.sdk.home.teamlist.settings.notifications;

import android.view.View;

import com.yahoo.iris.sdk.settings.events.ManageAllNotificationsEvent;

final class ManageAllClickListener implements View.OnClickListener {
    private final AllTeamsViewHolder viewHolder;

    ManageAllClickListener(AllTeamsViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        viewHolder.eventBus.get().post(new ManageAllNotificationsEvent());
    }
}
