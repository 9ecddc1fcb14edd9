/*
 * Copies a Boolean value into the layout's selected state, which the row holder feeds from
 * chosenByMe; a null value fails when unboxed.
 */
package com.yahoo.iris.sdk.conversation.reactions;

import android.widget.LinearLayout;

import com.yahoo.iris.lib.function.Action1;

final class SelectedSetter implements Action1 {
    private final LinearLayout layout;

    private SelectedSetter(LinearLayout layout) {
        this.layout = layout;
    }

    static Action1 create(LinearLayout layout) {
        return new SelectedSetter(layout);
    }

    @Override
    public final void call(Object value) {
        layout.setSelected((Boolean) value);
    }
}
