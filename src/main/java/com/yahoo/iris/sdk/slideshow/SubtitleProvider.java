/*
 * Produces a file attachment's subtitle, the size label that MediaUtils.getFileSizeLabel builds
 * from the application and the media. It reads the lazily injected mediaUtilsProvider of its
 * owning FileRowItem. Its value feeds subtitleVariable.
 */
package com.yahoo.iris.sdk.slideshow;

import android.app.Application;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.MediaUtils;

final class SubtitleProvider implements Func0 {
    private final FileRowViewHolder.FileRowItem item;
    private final Application application;
    private final ItemMedia media;
    SubtitleProvider(FileRowViewHolder.FileRowItem item, Application application, ItemMedia media) {
        this.item = item;
        this.application = application;
        this.media = media;
    }

    @Override
    public Object call() {
        FileRowViewHolder.FileRowItem row = item;
        row.mediaUtilsProvider.get();
        return MediaUtils.getFileSizeLabel(application, media);
    }
}
