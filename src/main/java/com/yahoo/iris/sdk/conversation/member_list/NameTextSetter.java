/*
 * Observer action that writes each new display name into its TextView; a value that is not a
 * String throws ClassCastException.
 */
package com.yahoo.iris.sdk.conversation.member_list;

import android.widget.TextView;

import com.yahoo.iris.lib.function.Action1;

final class NameTextSetter implements Action1 {
    private final TextView textView;

    private NameTextSetter(TextView textView) {
        this.textView = textView;
    }

    static Action1 of(TextView textView) {
        return new NameTextSetter(textView);
    }

    @Override
    public final void call(Object text) {
        textView.setText((String) text);
    }
}
