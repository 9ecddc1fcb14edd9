/*
 * Adapts a TextView to an Action1 so that each emitted string is passed to setText; instances come
 * only from the static create factory.
 */
package com.yahoo.iris.sdk.new_team;

import android.widget.TextView;

import com.yahoo.iris.lib.function.Action1;

final class TextViewSetter implements Action1<String> {

    private final TextView textView;

    private TextViewSetter(TextView textView) {
        this.textView = textView;
    }

    static Action1<String> create(TextView textView) {
        return new TextViewSetter(textView);
    }

    @Override
    public void call(String s) {
        textView.setText(s);
    }
}
