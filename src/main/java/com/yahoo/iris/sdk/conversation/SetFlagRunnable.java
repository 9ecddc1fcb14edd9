/*
 * Sets a conversation model's scrollVisibility to a boolean fixed at construction; every run
 * writes that same value again.
 */
package com.yahoo.iris.sdk.conversation;

final class SetFlagRunnable implements Runnable {

    private final ConversationFragment.ConversationModel target;
    private final boolean enabled;

    SetFlagRunnable(ConversationFragment.ConversationModel target, boolean enabled) {
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        target.scrollVisibility.setValue(enabled);
    }
}
