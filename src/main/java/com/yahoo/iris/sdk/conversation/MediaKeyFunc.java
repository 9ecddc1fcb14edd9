package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.functions.CompatOptional;
import com.yahoo.iris.sdk.utils.functions.function.Function1;

/**
 * Yields the media key as a CompatOptional, which is empty when the item has no media.
 */
final class MediaKeyFunc implements Func0 {

    private final Variable variable;
    MediaKeyFunc(Variable variable) {
        this.variable = variable;
    }

    @Override
    public final Object call() {
        return ((CompatOptional) variable.get()).map((Function1<ItemMedia, Key>) ItemMedia::getKey);
    }
}
