/*
 * Observer action that applies each new visibility value, one of the View constants computed for
 * the empty text, to its TextView; a value that is not an Integer fails the cast.
 */
package com.yahoo.iris.sdk.conversation.member_list;

import android.widget.TextView;

import com.yahoo.iris.lib.function.Action1;

final class VisibilitySetter implements Action1 {
    private final TextView textView;

    private VisibilitySetter(TextView textView) {
        this.textView = textView;
    }

    static Action1 of(TextView textView) {
        return new VisibilitySetter(textView);
    }

    @Override
    public final void call(Object visibility) {
        textView.setVisibility((Integer) visibility);
    }
}
