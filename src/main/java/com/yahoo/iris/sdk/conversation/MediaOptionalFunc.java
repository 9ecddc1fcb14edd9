package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.functions.CompatOptional;

/**
 * Wraps the first media of the item, or an empty CompatOptional when first() returns null.
 */
final class MediaOptionalFunc implements Func0 {

    private final Item item;
    MediaOptionalFunc(Item item) {
        this.item = item;
    }

    @Override
    public final Object call() {
        return CompatOptional.of(item.getMedia().first());
    }
}
