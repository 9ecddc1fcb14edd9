package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.function.Func0;

/**
 * Supplies the fragment's current data adapter when it is read, not when it is created.
 */
final class AdapterSupplier implements Func0<ConversationAdapter2> {
    private final ConversationFragment conversation;

    AdapterSupplier(ConversationFragment conversation) {
        this.conversation = conversation;
    }

    @Override
    public final ConversationAdapter2 call() {
        // Read on each call, so an adapter that was replaced since creation is seen.
        return conversation.conversationData;
    }
}
