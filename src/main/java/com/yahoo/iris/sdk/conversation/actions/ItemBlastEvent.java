package com.yahoo.iris.sdk.conversation.actions;

import com.yahoo.iris.lib.Key;

/**
 * Event for showing blast for a particular item.
 */
public class ItemBlastEvent {
    /**
     * Key of the item the blast is shown for.
     */
    public final Key key;

    /**
     * The key is stored as given; null is not rejected here.
     */
    public ItemBlastEvent(Key key) {
        this.key = key;
    }
}
