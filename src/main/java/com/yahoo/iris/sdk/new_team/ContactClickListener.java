/*
 * Handles a tap on a contact row by recording a tap event with the analytics tracker, then posting
 * a NewDirectMessageContactClickedEvent that carries the row's contact key on the holder's event
 * bus.
 */
package com.yahoo.iris.sdk.new_team;

import android.view.View;

import com.yahoo.iris.sdk.new_team.events.NewDirectMessageContactClickedEvent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;

final class ContactClickListener implements View.OnClickListener {

    private final ContactViewHolder holder;
    private final ContactItemViewModel viewModel;

    ContactClickListener(ContactViewHolder holder, ContactItemViewModel viewModel) {
        this.holder = holder;
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(View view) {
        holder.analytics.get();
        AnalyticsTracker.trackTap(
                "send_dm_member",
                "send_dm",
                null);
        // The key is read from the view model's variable at click time, so the event carries
        // whatever contact that variable holds when the tap happens.
        holder.busProvider.get().post(new NewDirectMessageContactClickedEvent(viewModel.contactKey.get()));
    }
}
