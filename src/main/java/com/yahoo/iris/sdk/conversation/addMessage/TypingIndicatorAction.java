/*
 * Tells the native layer that the user is typing in the fragment's group, by passing the group
 * key's data to nativeIndicateTyping; the argument must be an Actions instance.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.function.Action1;

final class TypingIndicatorAction implements Action1 {

    private final AddMessageFragment fragment;

    TypingIndicatorAction(AddMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object actions) {
        ((Actions) actions).nativeIndicateTyping(fragment.groupKey.getData());
    }
}
