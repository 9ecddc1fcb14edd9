/*
 * Computes the caption only when call() runs: it finds the item's user and returns that user's
 * display name, both through static SlideshowImageLoader helpers, so the result reflects the item
 * at call time rather than at construction.
 */
package com.yahoo.iris.sdk.photoviewer;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.slideshow.SlideshowImageLoader;

/**
 * Produces the caption, which is the display name of the item's user. The slideshow field is held
 * but not used in call().
 */
final class ItemCaptionLoader implements Func0 {

    private final SlideshowImageLoader slideshow;

    private final Item item;

    @Override
    public final Object call() {
        return SlideshowImageLoader.getDisplayName(SlideshowImageLoader.getUserOfItem(item));
    }

    ItemCaptionLoader(SlideshowImageLoader slideshow, Item item) {
        this.slideshow = slideshow;
        this.item = item;
    }
}
