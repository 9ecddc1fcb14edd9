/*
 * Writes each file-name value emitted by fileNameVariable into one TextView;
 * FileRowViewHolder.bindItem subscribes it to the binding's fileName view.
 */
package com.yahoo.iris.sdk.slideshow;

import android.widget.TextView;

import com.yahoo.iris.lib.function.Action1;

final class FileNameTextBinder implements Action1 {

    private final TextView view;

    private FileNameTextBinder(TextView view) {
        this.view = view;
    }

    static Action1 create(TextView view) {
        return new FileNameTextBinder(view);
    }

    @Override
    public void call(Object obj) {
        String fileName = (String) obj;
        view.setText(fileName);
    }
}
