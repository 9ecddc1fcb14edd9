/*
 * On click, records an analytics tap for the links section of the conversation settings screen,
 * tagged with the conversation type. It then posts a ViewAllLinksClickedEvent for the group on the
 * event bus.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.view.View;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.home.events.ViewAllLinksClickedEvent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.GroupUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

final class ViewAllLinksClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // The tap is logged before the post, so it is recorded even if a bus subscriber throws.
        // The bus is fetched from its Lazy only at click time.
        analytics.trackTap("conversation_settings_links",
                "conversation_settings",
                new GroupUtils.PropertiesBuilder().put("convType", convType).properties);
        busProvider.get().post(new ViewAllLinksClickedEvent(groupKey));
    }

    private final AnalyticsTracker analytics;
    private final String convType;
    private final dagger.Lazy<EventBus2> busProvider;

    private final Key groupKey;

    ViewAllLinksClickListener(AnalyticsTracker analytics, String convType, dagger.Lazy<EventBus2> busProvider, Key groupKey) {
        this.analytics = analytics;
        this.convType = convType;
        this.busProvider = busProvider;
        this.groupKey = groupKey;
    }
}
