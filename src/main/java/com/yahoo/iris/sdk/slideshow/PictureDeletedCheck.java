package com.yahoo.iris.sdk.slideshow;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;

/**
 * Returns {@code true} if the picture corresponding to the given item has been deleted or if item is {@code null}.
 */
final class PictureDeletedCheck implements Func0 {

    private final Item item;

    PictureDeletedCheck(Item item) {
        this.item = item;
    }

    @Override
    public Object call() {
        // Short-circuit order matters: a null item or a missing picture counts as deleted before
        // isDeleted is ever reached.
        return (item == null) || (item.getPicture() == null) || item.getPicture().isDeleted();
    }
}
