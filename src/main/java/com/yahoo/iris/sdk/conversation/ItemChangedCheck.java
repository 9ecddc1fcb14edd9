/*
 * Decides whether a post should show its sender by comparing it with the previous post's state.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.lib.internal.Dispatch;

import java.util.Objects;

final class ItemChangedCheck implements Func0 {
    private final ConversationPostHolder.PostItemState postState;

    @Override
    public final Object call() {
        Dispatch.data.assertOnThread();
        final ConversationPostHolder.PostItemState prev =
                (postState.previousState != null ? postState.previousState.get() : null);
        // True with no previous state, differing author keys (two nulls count as equal), or
        // creation times more than 30 minutes apart in either order; same author 10 minutes apart
        // gives false, 31 minutes gives true.
        final boolean showSender = prev == null
                || !Objects.equals(
                ConversationPostHolder.PostItemState.authorKey(postState.item),
                ConversationPostHolder.PostItemState.authorKey(prev.item))
                || Math.abs(postState.item.getCreatedTime() - prev.item.getCreatedTime())
                > ConversationPostHolder.PostItemState.MAX_AGE_MS;
        return showSender;
    }

    ItemChangedCheck(ConversationPostHolder.PostItemState postState) {
        this.postState = postState;
    }
}
