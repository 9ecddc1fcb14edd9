/*
 * Maps the first media's send-state name to a state id through PhotoSentStateView, treating an
 * item with no media as "complete". The result feeds ConversationMediaViewModel's mediaKey
 * binding.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.functions.CompatOptional;
import com.yahoo.iris.sdk.utils.functions.function.Function1;

final class PhotoSentStateFunc implements Func0 {

    private final Variable variable;
    PhotoSentStateFunc(Variable variable) {
        this.variable = variable;
    }

    @Override
    public final Object call() {
        final String sendState = (String) ((CompatOptional) variable.get())
                .map((Function1<ItemMedia, String>) ItemMedia::getSendState).orElse("complete");
        return PhotoSentStateView.getStateIdFromName(sendState);
    }
}
