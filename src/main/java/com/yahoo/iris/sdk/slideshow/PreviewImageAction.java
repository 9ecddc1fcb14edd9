/*
 * Loads each preview image request emitted by previewImageVariable into the holder's filePreview
 * view through SlideshowImageLoader.loadInto.
 */
package com.yahoo.iris.sdk.slideshow;

import com.yahoo.iris.lib.function.Action1;

final class PreviewImageAction implements Action1 {
    private final FileRowViewHolder owner;
    PreviewImageAction(FileRowViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object obj) {
        SlideshowImageLoader.ImageLoadRequest req = (SlideshowImageLoader.ImageLoadRequest) obj;
        owner.imageLoaderProvider.get().loadInto(owner.binding.filePreview, req);
    }
}
