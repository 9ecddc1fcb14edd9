/*
 * Writes each value into the TextView as its text; values must be Strings, such as those
 * CountTextFunc produces.
 */
package com.yahoo.iris.sdk.conversation.reactions;

import android.widget.TextView;

import com.yahoo.iris.lib.function.Action1;

final class TextSetter implements Action1 {
    private final TextView view;

    private TextSetter(TextView view) {
        this.view = view;
    }

    static Action1 create(TextView view) {
        return new TextSetter(view);
    }

    @Override
    public final void call(Object value) {
        view.setText((String) value);
    }
}
