/*
 * Action1 that writes each value it receives to one TextView, casting the value to String.
 * SeenByUpdater binds the seen-by variable to it.
 */
package com.yahoo.iris.sdk.conversation.actions;

import android.widget.TextView;

import com.yahoo.iris.lib.function.Action1;

final class TextViewSetter implements Action1 {
    private final TextView textView;

    private TextViewSetter(TextView textView) {
        this.textView = textView;
    }

    static Action1 create(TextView view) {
        return new TextViewSetter(view);
    }

    @Override
    public final void call(Object string) {
        this.textView.setText((String) string);
    }
}
