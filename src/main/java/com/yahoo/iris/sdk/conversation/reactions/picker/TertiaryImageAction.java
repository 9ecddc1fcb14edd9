/*
 * Observer for the tertiary image variable: the emitted value is ignored, and the header reloads
 * the third reaction preview from the variable's current state.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.lib.function.Action1;

final class TertiaryImageAction implements Action1 {

    private final ReactionPickerHeader.ReactionPickerViewHolder viewHolder;

    private final ReactionPickerHeader picker;

    @Override
    public final void call(Object obj) {
        this.picker.bindTertiaryIcon(this.viewHolder);
    }

    TertiaryImageAction(ReactionPickerHeader picker, ReactionPickerHeader.ReactionPickerViewHolder viewHolder) {
        this.picker = picker;
        this.viewHolder = viewHolder;
    }
}
