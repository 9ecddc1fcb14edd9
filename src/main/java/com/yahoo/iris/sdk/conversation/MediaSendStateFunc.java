/*
 * Yields the first media's send state as a string, or "complete" when the item has no media. The
 * click check in ConversationMediaViewModel therefore lets media-less items through to the empty
 * key lookup.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.functions.CompatOptional;
import com.yahoo.iris.sdk.utils.functions.function.Function1;

final class MediaSendStateFunc implements Func0 {

    private final Variable variable;
    MediaSendStateFunc(Variable variable) {
        this.variable = variable;
    }

    @Override
    public final Object call() {
        return (String) ((CompatOptional) variable.get())
                .map((Function1<ItemMedia, String>) ItemMedia::getSendState).orElse("complete");
    }
}
