/*
 * Callback for the picture variable: it casts each new value to an ImageLoadRequest and has the
 * fragment's image loader load it into the user photo view.
 */
package com.yahoo.iris.sdk.photoviewer;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.slideshow.SlideshowImageLoader;

final class SlideshowStateAction implements Action1 {
    private final ItemPhotoViewerFragment fragment;

    @Override
    public final void call(Object value) {
        // Action1 is raw, so the value arrives as Object; a null value, produced when the item has
        // no picture, passes the cast and reaches loadInto as null.
        SlideshowImageLoader.ImageLoadRequest request = (SlideshowImageLoader.ImageLoadRequest) value;
        fragment.slideshow.loadInto(fragment.binding.userPhotoView, request);
    }

    SlideshowStateAction(ItemPhotoViewerFragment fragment) {
        this.fragment = fragment;
    }
}
