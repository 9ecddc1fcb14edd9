/*
 * Computes showHint. It is true only while the tracked flag is still set and the item has a
 * non-empty message that is not in the "local" send state. In that case it posts the hint action
 * to run 250 ms later on the data dispatcher, and that action clears the flag through
 * ResetFlagRunnable.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.MutableVariable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.lib.internal.Dispatch;
import com.yahoo.iris.sdk.utils.ScopedRunnable;

final class DelayedHintCondition implements Func0 {
    private final MessageViewModel messageViewModel;
    private final MutableVariable flag;
    private final Item item;
    private final ScopedRunnable hintAction;

    @Override
    public final Object call() {
        if ((Boolean) flag.get()) {
            boolean hasSendableMessage = MessageViewModel.hasSendableMessage(item);
            if (hasSendableMessage) {
                // Each true evaluation schedules one wrapped run of the hint action. Once the flag
                // is false, call returns false without posting anything.
                Dispatch.data.postDelayed(DelegatingRunnable.wrap(hintAction), 250L);
            }
            return hasSendableMessage;
        }
        return false;
    }

    DelayedHintCondition(MessageViewModel messageViewModel,
            MutableVariable flag,
            Item item,
            ScopedRunnable hintAction) {
        this.messageViewModel = messageViewModel;
        this.flag = flag;
        this.item = item;
        this.hintAction = hintAction;
    }
}
