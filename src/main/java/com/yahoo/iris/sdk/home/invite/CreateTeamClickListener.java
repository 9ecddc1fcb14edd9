/*
 * Click listener for the create-group header row: each tap logs an analytics tap under the
 * invite_people screen, then posts a new CreateTeamEvent on the header holder's event bus.
 */
package com.yahoo.iris.sdk.home.invite;

import android.view.View;

import com.yahoo.iris.sdk.home.events.CreateTeamEvent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;

final class CreateTeamClickListener implements View.OnClickListener {

    /**
     * Read on every click, so the holder's lazy analytics and eventBus fields must already be
     * injected when a tap arrives.
     */
    private final InviteTeamHeaderHolder header;

    CreateTeamClickListener(InviteTeamHeaderHolder header) {
        this.header = header;
    }

    @Override
    public final void onClick(View v) {
        header.analytics.get();
        AnalyticsTracker.trackTap("invite_people_new_group", "invite_people", null);

        header.eventBus.get().post(new CreateTeamEvent());
    }
}
