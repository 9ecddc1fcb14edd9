package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.functions.Maybe;

/**
 * Wraps the first media of the item, or an empty Maybe when first() returns null.
 */
final class MediaOptionalFunc implements Func0 {

    private final Item item;
    MediaOptionalFunc(Item item) {
        this.item = item;
    }

    @Override
    public final Object call() {
        return Maybe.ofNullable(item.getMedia().first());
    }
}
