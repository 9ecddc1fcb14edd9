/*
 * Adapts an observed value to a LinearLayout's background: each value passed to call is cast to
 * Drawable and applied, so the observed variable must emit Drawables or null.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import com.yahoo.iris.lib.function.Action1;

final class BackgroundBinder implements Action1 {

    static Action1 of(final LinearLayout layout) {
        return new BackgroundBinder(layout);
    }

    private final LinearLayout layout;

    private BackgroundBinder(LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void call(Object arg0) {
        layout.setBackground((Drawable)arg0);
    }
}
