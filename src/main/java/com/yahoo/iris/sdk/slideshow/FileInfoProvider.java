/*
 * Computes the document action data for one media attachment through DocsPadStarter.fromItemMedia;
 * FileRowItem wraps this in fileInfoVariable, and FileInfoAction consumes the value.
 */
package com.yahoo.iris.sdk.slideshow;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.DocsPadStarter;

final class FileInfoProvider implements Func0 {
    private final SlideshowImageLoader slide;
    private final ItemMedia media;

    FileInfoProvider(SlideshowImageLoader slide, ItemMedia media) {
        this.slide = slide;
        this.media = media;
    }

    @Override
    public Object call() {
        slide.docsPadStarterProvider.get();
        return DocsPadStarter.fromItemMedia(media);
    }
}
