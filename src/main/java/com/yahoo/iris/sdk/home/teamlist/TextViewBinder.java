/*
 * Sets a TextView's text to each observed value. Values are cast to String, so the bound variable
 * must emit Strings or null, or the call throws ClassCastException.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.widget.TextView;

import com.yahoo.iris.lib.function.Action1;

final class TextViewBinder implements Action1 {

    static Action1 of(final TextView textView) {
        return new TextViewBinder(textView);
    }

    private final TextView textView;

    private TextViewBinder(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void call(Object arg0) {
        textView.setText((String)arg0);
    }
}
