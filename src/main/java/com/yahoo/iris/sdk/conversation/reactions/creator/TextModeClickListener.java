/*
 * Starts adding a new label: a click puts the screen in MODE_TEXT_ADD and opens the label editor
 * with an empty field.
 */
package com.yahoo.iris.sdk.conversation.reactions.creator;

import android.view.View;

final class TextModeClickListener implements View.OnClickListener {

    private final ReactionCreatorScreen fragment;

    @Override
    public void onClick(View v) {
        fragment.setEditMode(ReactionCreatorScreen.MODE_TEXT_ADD);
        fragment.showEditor((String) null);
    }

    TextModeClickListener(ReactionCreatorScreen fragment) {
        this.fragment = fragment;
    }
}
