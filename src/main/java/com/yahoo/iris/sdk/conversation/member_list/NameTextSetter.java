package com.yahoo.iris.sdk.conversation.member_list;

import android.widget.TextView;

import com.yahoo.iris.lib.function.Action1;

/**
 * Writes the member display name into the row text view.
 */
final class NameTextSetter implements Action1 {
    private final TextView textView;

    private NameTextSetter(TextView arg1) {
        this.textView = arg1;
    }

    static Action1 of(TextView arg0) {
        return new NameTextSetter(arg0);
    }

    @Override
    public final void call(Object arg1) {
        textView.setText((String) arg1);
    }
}
