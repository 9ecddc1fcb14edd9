/*
 * Click listener that runs its stored action through ReactionPickerHeader.runAction; the header
 * shares one instance between an action row's button and its text.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import android.view.View;

import com.yahoo.iris.lib.function.Action0;

final class ActionClickListener implements View.OnClickListener {

    private final Action0 action;

    @Override
    public final void onClick(View v) {
        ReactionPickerHeader.runAction(action);
    }

    ActionClickListener(Action0 action) {
        this.action = action;
    }
}
