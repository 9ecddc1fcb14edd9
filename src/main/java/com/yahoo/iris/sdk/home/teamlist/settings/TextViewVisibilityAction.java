/*
 * Applies a bound value as a TextView's visibility. bind() feeds it emptyVisibility, so each value
 * must be an Integer such as View.GONE; a null or other type fails the cast.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.widget.TextView;

import com.yahoo.iris.lib.function.Action1;

final class TextViewVisibilityAction implements Action1 {
    @SuppressWarnings("unchecked")
    @Override
    public final void call(Object value) {
        view.setVisibility((int) value);
    }

    private final TextView view;

    private TextViewVisibilityAction(TextView view) {
        this.view = view;
    }

    static Action1 create(TextView e) {
        return new TextViewVisibilityAction(e);
    }
}
