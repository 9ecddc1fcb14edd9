/*
 * Produces the key of an optional ItemMedia held in a shared Variable, reading the variable on
 * every call so the result follows its current value.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.functions.CompatOptional;
import com.yahoo.iris.sdk.utils.functions.function.Function1;

final class ItemMediaKeyFunc implements Func0 {

    private final Variable mediaSource;

    ItemMediaKeyFunc(Variable mediaSource) {
        this.mediaSource = mediaSource;
    }

    /**
     * Maps the wrapped item to its key; the source is expected to be non-null.
     */
    @Override
    public Object call() {
        // Any value other than a CompatOptional fails this cast with ClassCastException.
        CompatOptional source = (CompatOptional) mediaSource.get();
        return source.map((Function1<ItemMedia, Key>) ItemMedia::getKey);
    }
}
