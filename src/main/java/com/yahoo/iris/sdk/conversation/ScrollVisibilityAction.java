/*
 * Reacts to the conversation list's active-state signal. On each true value, and only while a
 * model is bound, it asks the fragment whether to observe, passing the model's wasPrivate flag.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.function.Action1;

/**
 * Each time the list becomes active (resumed, foreground and interactive), checks whether to start
 * observing the last read location.
 */
final class ScrollVisibilityAction implements Action1<Boolean> {
    private final ConversationFragment fragment;

    ScrollVisibilityAction(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Boolean active) {
        // Boolean.TRUE.equals treats a null signal as inactive, and the model check skips the call
        // once the screen is unbound.
        if (Boolean.TRUE.equals(active) && fragment.model != null) {
            fragment.shouldObserve(fragment.model.wasPrivate);
        }
    }
}
