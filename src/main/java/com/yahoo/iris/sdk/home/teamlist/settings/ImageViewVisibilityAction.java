/*
 * Applies a bound value as an ImageView's visibility. bind() feeds it emptyVisibility, so each
 * value must be an Integer such as View.VISIBLE; anything else fails the cast.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.widget.ImageView;

import com.yahoo.iris.lib.function.Action1;

final class ImageViewVisibilityAction implements Action1 {
    @SuppressWarnings("unchecked")
    @Override
    public final void call(Object value) {
        view.setVisibility((int) value);
    }

    private final ImageView view;

    private ImageViewVisibilityAction(ImageView view) {
        this.view = view;
    }

    static Action1 create(ImageView e) {
        return new ImageViewVisibilityAction(e);
    }
}
