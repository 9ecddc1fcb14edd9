/*
 * Handles a profile tap by logging an analytics tap event and then posting a ShowProfileEvent for
 * the stored key on the helper's event bus.
 */
package com.yahoo.iris.sdk.conversation.reply;

import android.view.View;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.home.presence.ShowProfileEvent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;

final class ProfileClickListener implements View.OnClickListener {

    private final ReplyItemHelper helper;
    private final boolean isMe;
    private final Key key;

    ProfileClickListener(ReplyItemHelper helper, boolean isMe, Key key) {
        this.helper = helper;
        this.isMe = isMe;
        this.key = key;
    }

    @Override
    public final void onClick(View v) {
        // The event name tells taps on the current user's own profile apart from taps on another
        // member's profile.
        String analyticsString = this.isMe ? "conversation_user_profile_view" : "conversation_member_profile_view";
        helper.analyticsTracker.get();
        AnalyticsTracker.trackTap(analyticsString, "conversation", null);
        // The key can be null if the item's author or user was missing when the listener was
        // built.
        helper.eventBus.get().post(new ShowProfileEvent(key));
    }
}
