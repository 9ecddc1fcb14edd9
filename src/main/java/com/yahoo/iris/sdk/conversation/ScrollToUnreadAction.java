/*
 * Scrolls the conversation list to the first unread message, found by the first key of the model's
 * lastReadKeys pair. The adapter is fetched through a supplier at call time, so the adapter
 * current at that moment is used. When there is no key, or the adapter does not hold it, the
 * fragment is told to observe the last read location instead.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;

/**
 * Once the list is laid out, scrolls the first unread message to the unread offset below the top;
 * with no unread message it scrolls to the end of the list.
 */
final class ScrollToUnreadAction implements Action0 {
    private final ConversationFragment fragment;
    private final Func0<ConversationItemAdapter> adapterSupplier;
    private final String breadcrumb;

    ScrollToUnreadAction(ConversationFragment fragment, Func0<ConversationItemAdapter> adapterSupplier, String breadcrumb) {
        this.fragment = fragment;
        this.adapterSupplier = adapterSupplier;
        this.breadcrumb = breadcrumb;
    }

    @Override
    public final void call() {
        ConversationItemAdapter adapter = adapterSupplier.call();
        // The screen may have been unbound before the layout pass came.
        if (adapter == null || fragment.model == null) {
            return;
        }
        // The breadcrumb is left only by calls that pass the null checks, so crash reports record
        // only calls that actually reached the scroll logic.
        YCrashManager.leaveBreadcrumb(breadcrumb);
        ConversationKeyPair lastReadKeys = fragment.model.lastReadKeys;
        Key unreadKey = lastReadKeys != null ? lastReadKeys.firstKey : null;
        // Any negative index takes the observe branch: a missing lastReadKeys, a missing firstKey,
        // or a key not found by indexOf.
        int position = unreadKey != null ? adapter.indexOf(unreadKey) : -1;
        if (position >= 0) {
            // scrollToPositionWithOffset puts the item that many pixels below the list's top edge.
            // For example, position 12 with scrollPosition 40 shows item 12 forty pixels down.
            fragment.layoutManager.scrollToPositionWithOffset(position, fragment.scrollPosition);
        } else {
            fragment.observeLastRead();
        }
    }
}
