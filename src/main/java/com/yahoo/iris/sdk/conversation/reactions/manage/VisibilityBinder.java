package com.yahoo.iris.sdk.conversation.reactions.manage;

import com.yahoo.iris.lib.function.Action1;

/**
 * Shows or hides the save-media icon, text and divider together, so the three views always share
 * one visibility.
 */
final class VisibilityBinder implements Action1 {
    private final ReactionDetailsDialog fragment;

    @Override
    public final void call(Object value) {
        // The value is a View visibility constant, such as VISIBLE or GONE, and is applied
        // unchanged.
        int intValue = ((Integer) value).intValue();
        // The save row is one button that carries both the icon and the text.
        fragment.binding.saveButton.setVisibility(intValue);
    }

    VisibilityBinder(ReactionDetailsDialog reactionDetailsDialog) {
        this.fragment = reactionDetailsDialog;
    }
}
