/*
 * Click listener for one activity-feed entry. On each tap it records an analytics tap with its two
 * tag strings, then posts a UserActivityFeedClickedEvent carrying the group and item keys on the
 * given event bus. ActivityFeedUtils.createClickListener builds it.
 */
package com.yahoo.iris.sdk.utils;

import android.view.View;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.home.events.UserActivityFeedClickedEvent;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

final class ActivityFeedClickListener implements View.OnClickListener {
    private final ActivityFeedUtils feedUtils;
    private final String tagType;
    private final String tagKey;
    private final EventBus2 eventBus;
    private final Key groupKey;
    private final Key itemKey;

    @Override
    public final void onClick(View view) {
        final ActivityFeedUtils _feedUtils = feedUtils;
        _feedUtils.analyticsTrackerProvider.get();
        AnalyticsTracker.trackTap(tagType, tagKey, null);
        // Posted after the tap is tracked, so the tap is already recorded if posting fails.
        eventBus.post(new UserActivityFeedClickedEvent(groupKey, itemKey));
    }

    /**
     * Callers pass the action tag as _tagType and the screen tag as _tagKey, in that order.
     */
    ActivityFeedClickListener(ActivityFeedUtils _feedUtils, String _tagType, String _tagKey, EventBus2 _eventBus, Key _groupKey, Key _itemKey) {
        feedUtils = _feedUtils;
        tagType = _tagType;
        tagKey = _tagKey;
        eventBus = _eventBus;
        groupKey = _groupKey;
        itemKey = _itemKey;
    }
}
