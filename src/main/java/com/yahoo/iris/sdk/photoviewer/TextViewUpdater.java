/*
 * Writes each new string value into one TextView through setText, keeping the caption view in step
 * with its bound variable.
 */
package com.yahoo.iris.sdk.photoviewer;

import android.widget.TextView;

import com.yahoo.iris.lib.function.Action1;

final class TextViewUpdater implements Action1<String> {

    private final TextView view;

    private TextViewUpdater(TextView view) {
        this.view = view;
    }

    static Action1<String> of(TextView view) {
        return new TextViewUpdater(view);
    }

    @Override
    public void call(final String newValue) {
        view.setText(newValue);
    }
}
