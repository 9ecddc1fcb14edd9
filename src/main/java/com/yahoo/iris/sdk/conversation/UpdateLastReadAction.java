/*
 * Runs after the scroll to unread. If the saved state says the jump button was showing, it shows
 * the button again with the back-to-message label. It then asks the fragment to update the last
 * read time, but only while the list still has an adapter.
 */
package com.yahoo.iris.sdk.conversation;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.yahoo.iris.lib.function.Action0;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * Runs after the scroll to unread: brings back the jump button that was showing before the screen
 * was re-created, and records what is now read.
 */
final class UpdateLastReadAction implements Action0 {
    private final ConversationFragment fragment;
    /**
     * May be null, and then the jump button is left untouched.
     */
    private final Bundle savedState;
    private final RecyclerView recyclerView;

    UpdateLastReadAction(ConversationFragment fragment, Bundle savedState, RecyclerView recyclerView) {
        this.fragment = fragment;
        this.savedState = savedState;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void call() {
        // Bundle.getBoolean returns false for a missing key, so a state saved without this key
        // also leaves the button alone.
        if (savedState != null && savedState.getBoolean("showingJumpButton")) {
            fragment.showJumpButton(R.string.mischief_conversation_button_back_to_message);
        }
        // Only a list that is still attached to the adapter can tell which messages are seen.
        if (recyclerView.getAdapter() != null) {
            fragment.updateLastReadTime();
        }
    }
}
