/*
 * Writes each subtitle value emitted by subtitleVariable into one TextView;
 * FileRowViewHolder.bindItem subscribes it to the fileDetails view.
 */
package com.yahoo.iris.sdk.slideshow;

import android.widget.TextView;

import com.yahoo.iris.lib.function.Action1;

final class SubtitleTextBinder implements Action1 {

    private final TextView view;

    private SubtitleTextBinder(TextView view) {
        this.view = view;
    }

    static Action1 create(TextView view) {
        return new SubtitleTextBinder(view);
    }
    @Override
    public void call(Object obj) {
        String sizeString = (String) obj;
        view.setText(sizeString);
    }
}
