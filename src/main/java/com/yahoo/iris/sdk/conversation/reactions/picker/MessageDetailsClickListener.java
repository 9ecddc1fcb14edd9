/*
 * On click, starts MessageDetailsActivity for the captured key, launched from the captured
 * activity rather than from the clicked view, which is ignored.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import android.view.View;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.reactions.message_details.MessageDetailsActivity;

final class MessageDetailsClickListener implements View.OnClickListener {
    private final IrisActivity activity;
    private final Key key;

    @Override
    public final void onClick(View view) {
        MessageDetailsActivity.start(activity, key);
    }

    MessageDetailsClickListener(IrisActivity irisActivity, Key key) {
        activity = irisActivity;
        this.key = key;
    }
}
