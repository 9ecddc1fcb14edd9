/*
 * Adapts a TextView to an Action1, so each string passed to call replaces the view's text;
 * instances are created through bind.
 */
package com.yahoo.iris.sdk.settings;

import android.widget.TextView;

import com.yahoo.iris.lib.function.Action1;

final class TextViewBinder implements Action1<String> {

    private final TextView view;

    private TextViewBinder(TextView view) {
        this.view = view;
    }

    static Action1<String> bind(TextView view) {
        return new TextViewBinder(view);
    }

    @Override
    public final void call(String text) {
        view.setText(text);
    }
}
