/*
 * Posts a show-all event when its view is clicked, delegating to
 * ShowAllResultsViewHolder.onShowAllTapped with the bus handle it was given.
 */
package com.yahoo.iris.sdk.conversation.search;

import android.view.View;

import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.Lazy;

final class ShowAllClickListener implements View.OnClickListener {
    private final Lazy<EventBus2> busProvider;

    ShowAllClickListener(Lazy<EventBus2> busProvider) {
        this.busProvider = busProvider;
    }

    @Override
    public final void onClick(View v) {
        ShowAllResultsViewHolder.onShowAllTapped(busProvider);
    }
}
