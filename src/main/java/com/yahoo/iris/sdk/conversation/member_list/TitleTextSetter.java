/*
 * Observer action that writes each new title into its TextView; the value must be a String, or the
 * cast throws ClassCastException.
 */
package com.yahoo.iris.sdk.conversation.member_list;

import android.widget.TextView;

import com.yahoo.iris.lib.function.Action1;

final class TitleTextSetter implements Action1 {
    private final TextView textView;

    private TitleTextSetter(TextView textView) {
        this.textView = textView;
    }

    static Action1 of(TextView textView) {
        return new TitleTextSetter(textView);
    }

    @Override
    public final void call(Object text) {
        textView.setText((String) text);
    }
}
