/*
 * Produces an attachment's display file name from the file metadata of its media.
 */
package com.yahoo.iris.sdk.slideshow;

import com.yahoo.iris.lib.FileMeta;
import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Media;
import com.yahoo.iris.lib.function.Func0;

final class FileNameProvider implements Func0 {
    private final ItemMedia media;
    FileNameProvider(ItemMedia media) {
        this.media = media;

    }

    @Override
    public Object call() {
        Media m = media != null ? media.getMedia() : null;
        FileMeta meta = m != null ? m.getFileMeta() : null;
        // If the ItemMedia, its Media or its FileMeta is null, the result is an empty string
        // rather than null.
        return meta != null ? meta.name : "";
    }
}
