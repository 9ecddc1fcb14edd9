/*
 * Returns null from call every time; the single INSTANCE is reused instead of creating new
 * objects.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import com.yahoo.iris.lib.function.Func0;

/**
 * Shared stateless supplier of null, used when an item has no reminders.
 */
final class NullFunc implements Func0 {

    /**
     * The private constructor keeps this the only instance.
     */
    final static Func0 INSTANCE = new NullFunc();

    private NullFunc() {}

    @Override
    public final Object call() {
        return null;
    }
}
