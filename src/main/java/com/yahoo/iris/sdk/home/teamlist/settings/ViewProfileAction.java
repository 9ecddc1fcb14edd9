/*
 * Click action for the View Profile row: it records a tap, then requests the member's profile by
 * posting a ShowProfileEvent on the fragment's bus.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.home.presence.ShowProfileEvent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.functions.action.Action;

final class ViewProfileAction implements Action {
    private final MemberActionsFragment fragment;
    private final Key memberKey;

    @Override
    public final void call() {
        // Initializes the lazy dependency
        fragment.analyticsProvider.get();
        // Tracking comes before posting, so the tap is recorded even if posting the event throws.
        AnalyticsTracker.trackTap("group_members_view_profile", "group_members", null);
        fragment.eventBus.post(new ShowProfileEvent(memberKey));
    }

    ViewProfileAction(MemberActionsFragment fragment, Key memberKey) {
        this.fragment = fragment;
        this.memberKey = memberKey;
    }
}
