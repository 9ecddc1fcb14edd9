/*
 * Installs a bound value as a view's click listener. bind() feeds it clickListener for the row
 * root, so each value must be a View.OnClickListener, and null removes the listener.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.view.View;

import com.yahoo.iris.lib.function.Action1;

final class ViewClickListenerAction implements Action1 {
    @SuppressWarnings("unchecked")
    @Override
    public final void call(Object value) {
        view.setOnClickListener((View.OnClickListener) value);
    }

    private final View view;

    private ViewClickListenerAction(View view) {
        this.view = view;
    }

    static Action1 create(View e) {
        return new ViewClickListenerAction(e);
    }
}
