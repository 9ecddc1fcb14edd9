/*
 * Holds one conversation item key in a public final field, set once by the constructor and read by
 * whoever handles the event.
 */
package com.yahoo.iris.sdk.events;

import com.yahoo.iris.sdk.utils.ConversationItemHelper;

/**
 * Event for Save Media Requested.
 */
public class SaveMediaRequestedEvent {
    public final ConversationItemHelper.KeyParcelable key;

    public SaveMediaRequestedEvent(ConversationItemHelper.KeyParcelable key) {
        this.key = key;
    }
}
