/*
 * Click listener installed on the reply button by ReplyButtonAction; a tap calls the fragment's
 * observeLastRead.
 */
package com.yahoo.iris.sdk.conversation;

import android.view.View;

final class ReplyDismissClickListener implements View.OnClickListener {
    private final ConversationFragment.ConversationEventHandler parent;


    ReplyDismissClickListener(ConversationFragment.ConversationEventHandler parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View view) {
        this.parent.fragment.observeLastRead();
    }
}
