/*
 * Action1 that writes each emitted String into a TextView.
 */
package com.yahoo.iris.sdk.conversation.reactions.manage;

import android.widget.TextView;

import com.yahoo.iris.lib.function.Action1;

final class TextBinder implements Action1 {
    private final TextView view;

    private TextBinder(TextView textView) {
        this.view = textView;
    }

    static Action1 create(TextView textView) {
        return new TextBinder(textView);
    }

    @Override
    public final void call(Object text) {
        // The value is cast to String first, so a non-String CharSequence throws
        // ClassCastException; null passes both casts.
        this.view.setText((CharSequence) ((String) text));
    }
}
