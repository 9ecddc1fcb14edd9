/*
 * Computes whether a media item counts as deleted, treating a missing (null) media the same as one
 * that reports deletion.
 */
package com.yahoo.iris.sdk.slideshow;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.function.Func0;

final class IsDeletedFunc implements Func0 {

    private final ItemMedia media;

    IsDeletedFunc(ItemMedia itemMedia) {
        media = itemMedia;
    }

    @Override
    public final Object call() {
        return media == null || media.isDeleted();
    }
}
