/*
 * Produces the send state string of an optional ItemMedia held in a shared Variable, reading the
 * variable on every call so the state tracks its current value.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.functions.CompatOptional;
import com.yahoo.iris.sdk.utils.functions.function.Function1;

final class ItemMediaSendStateFunc implements Func0 {

    private final Variable mediaSource;

    ItemMediaSendStateFunc(Variable mediaSource) {
        this.mediaSource = mediaSource;
    }

    /**
     * Falls back to "complete" when the wrapped item is absent, so the item counts as tappable.
     */
    @Override
    public Object call() {
        // A null value passes this cast and then fails at map with a NullPointerException.
        CompatOptional source = (CompatOptional) mediaSource.get();
        return (String) source.map((Function1<ItemMedia, String>) ItemMedia::getSendState).orElse("complete");
    }
}
