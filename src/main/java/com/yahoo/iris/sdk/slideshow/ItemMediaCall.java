/*
 * Defers building one slideshow image request until call() runs. call() reads the item's download
 * media type and asks the holder's largeIconResolver for an icon for that type. It then passes the
 * item, the fixed width and height, and that icon to the loader's createRequest, and returns the
 * result.
 */
package com.yahoo.iris.sdk.slideshow;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Media;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.filetype.ImageLoaderHolder;

final class ItemMediaCall implements Func0 {
    private final ItemMedia mediaItem;
    private final SlideshowImageLoader task;
    private final int width;
    private final int height;
    private final ImageLoaderHolder downloadParams;

    @Override
    public Object call() {
        String mediaType = null;
        // A null item, or an item without media, leaves mediaType null, but the resolver is still
        // asked for an icon and createRequest still gets the null item.
        Media media = mediaItem != null ? mediaItem.getMedia() : null;
        if (media != null) {
            mediaType = media.getDownloadMediaType();
        }

        return task.createRequest(mediaItem, width, height,
                downloadParams.largeIconResolver.getIcon(downloadParams.application, mediaType, 0));
    }

    ItemMediaCall(ItemMedia mediaItem, SlideshowImageLoader task, int width, int height, ImageLoaderHolder downloadParams) {
        this.mediaItem = mediaItem;
        this.task = task;
        this.width = width;
        this.height = height;
        this.downloadParams = downloadParams;
    }
}
