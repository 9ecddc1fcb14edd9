/*
 * Immutable payload posted when a search result message is tapped. The search activity opens a
 * slideshow when item is non-null, and otherwise passes the keys, team, group and group type to
 * the preview screen.
 */
package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;

public class SearchResultMessageTappedEvent {
    public final Key groupKey;
    public final Key postedItemKey;
    public final String team;
    public final String group;
    public final int groupType;
    public final ConversationItemHelper.MediaItemModel item;

    SearchResultMessageTappedEvent(Key groupKey, Key postedItemKey, String team, String group, int groupType, ConversationItemHelper.MediaItemModel item) {
        this.groupKey = groupKey;
        this.postedItemKey = postedItemKey;
        this.team = team;
        this.group = group;
        this.groupType = groupType;
        this.item = item;
    }
}
