/*
 * Handles taps on the add-direct-message row by logging a "side_navigation_new_message" tap and
 * posting an empty CreateDirectMessageEvent on the holder's event bus. Unlike the room listener,
 * it carries no row data.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.view.View;

import com.yahoo.iris.sdk.home.events.CreateDirectMessageEvent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;

/*package*/ final class AddDirectMessageClickListener implements View.OnClickListener {
    private final AddChannelViewHolder section;

    /*package*/ AddDirectMessageClickListener(AddChannelViewHolder section) {
        this.section = section;
    }

    @Override
    public final void onClick(View view) {
        // Only creates the lazy tracker; trackTap below is static.
        this.section.analyticsProvider.get();
        AnalyticsTracker.trackTap("side_navigation_new_message", "side_navigation", null);
        this.section.eventBusProvider.get().post(new CreateDirectMessageEvent());
    }
}
