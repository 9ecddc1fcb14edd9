/*
 * Applies each value as the TextView's text color; the value must be an Integer, because the int
 * cast unboxes it.
 */
package com.yahoo.iris.sdk.conversation.reactions;

import android.widget.TextView;

import com.yahoo.iris.lib.function.Action1;

final class TextColorSetter implements Action1 {
    private final TextView view;

    private TextColorSetter(TextView view) {
        this.view = view;
    }

    static Action1 create(TextView view) {
        return new TextColorSetter(view);
    }

    @Override
    public final void call(Object value) {
        view.setTextColor((int) value);
    }
}
