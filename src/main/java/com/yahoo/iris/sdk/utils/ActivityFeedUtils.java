/*
 * Turns activity-feed items into display values: a title, a group name, an indicator visibility,
 * rich message text with mention spans, and a click listener. Its Lazy collaborators are filled by
 * member injection after the no-argument constructor runs, which ActivityFeedUtilsFactory does.
 * MentionTagFunc and ActivityFeedClickListener are handed this instance and read those fields back
 * from it.
 */
package com.yahoo.iris.sdk.utils;

import android.view.View;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.RichMessageText;
import com.yahoo.iris.lib.TextTag;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

public final class ActivityFeedUtils {

    Lazy<IrisActivity> irisProvider;
    Lazy<ConversationItemHelper> conversationItemHelperProvider;
    Lazy<AnalyticsTracker> analyticsTrackerProvider;
    Lazy<ErrorDrawableResolver> errorDrawableResolverProvider;
    Lazy<ToastUtils> toastUtilsProvider;
    Lazy<PhotoLoader> photoLoaderProvider;

    ActivityFeedUtils() {
    }

    /**
     * Returns "" for a null item, the localized direct-message label for one-on-one or teamless
     * groups, and the team name otherwise. The item's group must be non-null.
     */
    public final String getActivityFeedTitle(Item item) {
        if (item == null) {
            return "";
        }

        return isDirectMessage(item) ?
                irisProvider.get().getString(R.string.mischief_activity_feed_direct_message) :
                item.getGroup().getTeam().getName();
    }

    /**
     * Gives VISIBLE only for a non-null item in a team group that is not one-on-one, and GONE in
     * every other case.
     */
    public final int getIndicatorVisibility(final Item item) {
        return toastUtilsProvider.get().visibilityFromBoolean(item != null && !isDirectMessage(item));
    }

    public static String getGroupName(Item item) {
        final Group group = item == null ? null : item.getGroup();
        return group == null ?
                "" :
                group.getName();
    }

    private static boolean isDirectMessage(final Item aItem) {
        // a 1:1 group or a group without a team is a direct message
        return aItem.getGroup().getOneOnOne() || aItem.getGroup().getTeam() == null;
    }

    /**
     * tagAction becomes the listener's tag type and tagScreen its tag key.
     */
    public final View.OnClickListener createClickListener(final EventBus2 eventBus,
                                                           final Key groupKey,
                                                           final Key itemKey,
                                                           final String tagAction,
                                                           final String tagScreen) {
        return new ActivityFeedClickListener(this, tagAction, tagScreen, eventBus, groupKey, itemKey);
    }

    /**
     * A null item gives null. Otherwise each message tag is turned into a span by a fresh
     * MentionTagFunc.
     */
    public final RichMessageText createMessageText(final Item aItem) {
        return aItem == null
                ? null
                : new RichMessageText(aItem.getMessage(), aItem.getMessageTags(), createTagFunc());
    }

    public final Func1<TextTag, Object> createTagFunc() {
        return new MentionTagFunc(this);
    }
}
