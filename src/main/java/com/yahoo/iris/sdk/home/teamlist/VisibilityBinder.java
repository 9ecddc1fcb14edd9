/*
 * Applies each observed value to an ImageView as its visibility. The value is unboxed from
 * Integer, so the variable must emit visibility constants and never null.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.widget.ImageView;

import com.yahoo.iris.lib.function.Action1;

final class VisibilityBinder implements Action1 {

    static Action1 of(final ImageView imageView) {
        return new VisibilityBinder(imageView);
    }

    private final ImageView imageView;

    private VisibilityBinder(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void call(Object arg0) {
        imageView.setVisibility((Integer)arg0);
    }
}
