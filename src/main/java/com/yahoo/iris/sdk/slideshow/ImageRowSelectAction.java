/*
 * Action that ImageRowHolder.bindItem subscribes to the row's image variable; each request it
 * receives is loaded into the holder's photo view through the holder's lazily created image
 * loader.
 */
package com.yahoo.iris.sdk.slideshow;

import com.yahoo.iris.lib.function.Action1;

final class ImageRowSelectAction implements Action1<SlideshowImageLoader.ImageLoadRequest> {
    
    private final ImageRowHolder rowHolder;
    
    ImageRowSelectAction(ImageRowHolder rowHolder) {
        this.rowHolder = rowHolder;
    }

    @Override
    public final void call(SlideshowImageLoader.ImageLoadRequest request) {
        rowHolder.imageLoaderProvider.get().loadInto(rowHolder.binding.photo, request);
    }
}
