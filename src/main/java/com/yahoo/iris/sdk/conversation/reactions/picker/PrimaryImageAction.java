/*
 * Observer for the primary image variable: the emitted value is ignored, and the header reloads
 * the first reaction preview from the variable's current state.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.lib.function.Action1;

final class PrimaryImageAction implements Action1 {

    private final ReactionPickerHeader.ReactionPickerViewHolder viewHolder;

    private final ReactionPickerHeader picker;

    @Override
    public final void call(Object obj) {
        this.picker.bindPrimaryIcon(this.viewHolder);
    }

    PrimaryImageAction(ReactionPickerHeader picker, ReactionPickerHeader.ReactionPickerViewHolder viewHolder) {
        this.picker = picker;
        this.viewHolder = viewHolder;
    }
}
