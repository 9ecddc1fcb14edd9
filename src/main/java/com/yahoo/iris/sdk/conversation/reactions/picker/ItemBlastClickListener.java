/*
 * On click, posts an ItemBlastEvent for the message key, records a tap under the message actions
 * section, then posts a ReactionSelectedEvent whose two arguments are both that same key.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import android.view.View;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.conversation.actions.ItemBlastEvent;
import com.yahoo.iris.sdk.conversation.reactions.ReactionSelectedEvent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;

final class ItemBlastClickListener implements View.OnClickListener {

    private final Key key;

    /**
     * The header supplies the event bus and analytics tracker; both are read when the click
     * happens.
     */
    private final ReactionPickerHeader picker;

    @Override
    public final void onClick(View v) {
        picker.eventBus.post(new ItemBlastEvent(key));
        picker.analyticsTracker.get();
        AnalyticsTracker.trackTap("message_actions_blast", "message_actions", null);
        picker.eventBus.post(new ReactionSelectedEvent(key, key));
    }

    ItemBlastClickListener(ReactionPickerHeader picker, Key key) {
        this.picker = picker;
        this.key = key;
    }
}
