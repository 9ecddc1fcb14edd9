/*
 * Sets a TextView's text from a bound value. bind() feeds it countText, so each value must be a
 * String or null, and any other type fails the cast with ClassCastException.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.widget.TextView;

import com.yahoo.iris.lib.function.Action1;

final class TextViewTextAction implements Action1 {
    @SuppressWarnings("unchecked")
    @Override
    public final void call(Object value) {
        view.setText((String) value);
    }

    private final TextView view;

    private TextViewTextAction(TextView view) {
        this.view = view;
    }

    static Action1 create(TextView e) {
        return new TextViewTextAction(e);
    }
}
