/*
 * Adapts a TextView into an Action1 that sets each emitted string as its text; MemberViewHolder
 * uses it for the member name.
 */
package com.yahoo.iris.sdk.new_channel;

import android.widget.TextView;

import com.yahoo.iris.lib.function.Action1;

/**
 * Action for setting text view text
 */
final class TextViewTextAction implements Action1<String> {

    static Action1<String> create(TextView textView) {
        return new TextViewTextAction(textView);
    }

    @Override
    public void call(String text) {
        textView.setText(text);
    }

    private TextViewTextAction(TextView textView) {
        this.textView = textView;
    }

    private final TextView textView;
}
