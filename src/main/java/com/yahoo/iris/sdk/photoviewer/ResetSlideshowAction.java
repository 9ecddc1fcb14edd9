/*
 * Close handler for the view model query. It releases the image loaded into the user photo view
 * and clears the photo view, undoing what the picture and state bindings put there.
 */
package com.yahoo.iris.sdk.photoviewer;

import com.yahoo.iris.lib.function.Action0;

final class ResetSlideshowAction implements Action0 {
    private final ItemPhotoViewerFragment fragment;

    @Override
    public final void call() {
        fragment.slideshow.releaseImage(fragment.binding.userPhotoView);
        fragment.binding.photoView.clear();
    }

    ResetSlideshowAction(ItemPhotoViewerFragment fragment) {
        this.fragment = fragment;
    }
}
