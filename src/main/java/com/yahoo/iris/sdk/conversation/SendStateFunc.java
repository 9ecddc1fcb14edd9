/*
 * Resolves the send-state name for an item or its media and maps it to a state id through
 * PhotoSentStateView.getStateIdFromName.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;

final class SendStateFunc implements Func0 {
    private final Item item;
    private final Variable mediaVariable;

    SendStateFunc(Variable mediaVariable, Item item) {
        this.mediaVariable = mediaVariable;
        this.item = item;
    }

    @Override // com.yahoo.iris.lib.function.Func0
    public final Object call() {
        String sendState;
        // A variable holding null is reported as complete. With no variable, the item's own state
        // is used; otherwise the media's state is used.
        if (mediaVariable != null && mediaVariable.get() == null) {
            sendState = "complete";
        } else {
            sendState = mediaVariable == null ? item.getSendState() : ((ItemMedia) mediaVariable.get()).getSendState();
        }
        return PhotoSentStateView.getStateIdFromName(sendState);
    }
}
