/*
 * Turns content thumbnails into MediaResource entries typed "image/gif", keeping each URL, width
 * and height.
 */
package com.yahoo.iris.sdk.utils;

import android.net.Uri;

import com.yahoo.iris.lib.MediaResource;
import com.yahoo.mobile.client.share.content.ContentThumbnail;

import java.util.ArrayList;
import java.util.List;

public final class GifMediaConverter {

    /**
     * Output keeps input order; an empty list gives an empty list, and a null list throws.
     */
    public static List<MediaResource> toGifMedia(List<ContentThumbnail> thumbnails) {
        List<MediaResource> list = new ArrayList<MediaResource>();
        for (ContentThumbnail contentThumbnail : thumbnails) {
            list.add(new MediaResource(Uri.parse(contentThumbnail.url), contentThumbnail.width, contentThumbnail.height, "image/gif"));
        }
        return list;
    }

    GifMediaConverter() {
    }

}
