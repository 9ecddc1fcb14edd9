/*
 * Sets an item's liked flag for a group: it looks the item up by group id and item id, moves the
 * group's last-read marker to the item's last read id, and then sets the like through the
 * session's Actions.
 */
package com.yahoo.iris.sdk.notifications;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.utils.functions.function.Function2;

final class ItemLikeFunction implements Function2 {

    private final PushMessageNotifier notifier;
    private final String itemId;
    private final boolean liked;

    ItemLikeFunction(PushMessageNotifier notifier, String itemId, boolean liked) {
        this.notifier = notifier;
        this.itemId = itemId;
        this.liked = liked;
    }

    @Override
    public final Object call(Object o, Object o2) {
        // Only the second argument is used; the first is ignored.
        Group group = (Group) o2;
        if (group == null) {
            // A missing group or item gives Boolean false instead of an exception, so callers must
            // check the returned value.
            return false;
        }
        Key itemKey = Key.forItem(group.getGroupId(), itemId);
        Item item = Item.get(itemKey);
        if (item == null) {
            return false;
        }

        Actions actions = notifier.session.getActions();
        // The read marker is set before the like, and both calls go through the same Actions
        // object.
        actions.setGroupLastRead(group.getKey(), item.getLastReadId());
        actions.nativeSetItemLiked(itemKey.getData(), liked);

        return true;
    }
}
