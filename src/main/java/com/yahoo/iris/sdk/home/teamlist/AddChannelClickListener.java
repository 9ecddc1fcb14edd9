/*
 * Handles taps on the add-room row by logging a "side_navigation_new_room" tap and then posting a
 * BeginCreateChannelEvent built from the bound row's name and key on the holder's lazily created
 * event bus.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.view.View;

import com.yahoo.iris.sdk.home.events.BeginCreateChannelEvent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;

/*package*/ final class AddChannelClickListener implements View.OnClickListener {

    private final AddChannelViewHolder section;
    private final TeamListRow.SpaceRow channel;

    AddChannelClickListener(AddChannelViewHolder section, TeamListRow.SpaceRow channel) {
        this.section = section;
        this.channel = channel;
    }

    @Override
    public final void onClick(View view) {
        // The returned tracker is discarded and trackTap is called statically, so this get() only
        // creates the lazy instance.
        this.section.analyticsProvider.get();
        AnalyticsTracker.trackTap("side_navigation_new_room", "side_navigation", null);
        // The name is read when the tap happens, not when the row was bound.
        this.section.eventBusProvider.get().post(new BeginCreateChannelEvent(this.channel.name.get(), this.channel.key));
    }
}
