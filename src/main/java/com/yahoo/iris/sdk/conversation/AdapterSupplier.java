/*
 * Gives deferred access to ConversationFragment's conversationData adapter.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.function.Func0;

/**
 * Supplies the fragment's current data adapter when it is read, not when it is created.
 */
final class AdapterSupplier implements Func0<ConversationItemAdapter> {
    private final ConversationFragment conversation;

    AdapterSupplier(ConversationFragment conversation) {
        this.conversation = conversation;
    }

    @Override
    public final ConversationItemAdapter call() {
        // The field is read on every call, so a replaced adapter is seen, and null comes back
        // while the field is unset.
        return conversation.conversationData;
    }
}
