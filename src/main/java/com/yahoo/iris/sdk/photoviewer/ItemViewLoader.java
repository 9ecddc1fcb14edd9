/*
 * Builds the IrisViewState placeholder for the user who owns an item, as the value function behind
 * the view model's irisState variable.
 */
package com.yahoo.iris.sdk.photoviewer;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.slideshow.SlideshowImageLoader;

final class ItemViewLoader implements Func0 {
    private final SlideshowImageLoader slideshow;

    private final IrisActivity activity;

    private final Item item;

    @Override
    public final Object call() {
        // Each call builds a new placeholder from the activity and the item's user; the item is
        // passed on without a null check here.
        return slideshow.createPlaceholder(activity, SlideshowImageLoader.getUserOfItem(item));
    }

    ItemViewLoader(SlideshowImageLoader slideshow, IrisActivity activity, Item item) {
        this.slideshow = slideshow;
        this.activity = activity;
        this.item = item;
    }
}
