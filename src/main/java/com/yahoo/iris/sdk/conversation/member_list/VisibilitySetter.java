package com.yahoo.iris.sdk.conversation.member_list;

import android.widget.TextView;

import com.yahoo.iris.lib.function.Action1;

/**
 * Applies an Integer view visibility to the empty text; a null value fails when unboxed.
 */
final class VisibilitySetter implements Action1 {
    private final TextView textView;

    private VisibilitySetter(TextView arg1) {
        this.textView = arg1;
    }

    static Action1 of(TextView arg0) {
        return new VisibilitySetter(arg0);
    }

    @Override
    public final void call(Object arg1) {
        textView.setVisibility((Integer) arg1);
    }
}
