/*
 * Produces the picture load request for one item, sized to the given width and height, as the
 * value function behind the view model's picture variable.
 */
package com.yahoo.iris.sdk.photoviewer;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.slideshow.SlideshowImageLoader;

final class ItemPictureLoader implements Func0 {
    private final SlideshowImageLoader slideshow;

    private final Item item;

    private final int width;

    private final int height;

    @Override
    public final Object call() {
        // With no item or no picture this returns null, so the bound variable carries null instead
        // of a request; the last createRequest argument is always null here.
        if (this.item != null && this.item.getPicture() != null) {
            return slideshow.createRequest(this.item.getPicture(), width, height, null);
        }
        return null;
    }

    ItemPictureLoader(SlideshowImageLoader slideshow, Item item, int width, int height) {
        this.slideshow = slideshow;
        this.item = item;
        this.width = width;
        this.height = height;
    }
}
