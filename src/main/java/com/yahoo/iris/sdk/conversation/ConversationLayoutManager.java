package com.yahoo.iris.sdk.conversation;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical layout for the message list, filled from the bottom so the newest messages show first.
 */
final class ConversationLayoutManager extends LinearLayoutManager {
    ConversationLayoutManager(Context context) {
        super(context);
        // A list shorter than the screen sits at the bottom, not the top.
        setStackFromEnd(true);
    }
}
