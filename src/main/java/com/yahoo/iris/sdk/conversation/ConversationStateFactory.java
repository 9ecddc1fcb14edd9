package com.yahoo.iris.sdk.conversation;

import android.os.Bundle;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.ParcelUtils;

/**
 * Builds the conversation adapter from the fragment state and saved arguments, using a page size
 * of 20.
 */
final class ConversationStateFactory implements Func1 {
    private final ConversationFragment conversation;
    private final Bundle arguments;
    private final int pageSize;

    ConversationStateFactory(ConversationFragment conversation, Bundle arguments) {
        this.conversation = conversation;
        this.arguments = arguments;
        this.pageSize = 20;
    }

    @Override
    public final Object call(Object t) {
        ConversationFragment fragment = this.conversation;
        Bundle arguments = this.arguments;
        int pageSize = this.pageSize;
        IrisActivity activity = (IrisActivity) fragment.j();
        Key key = fragment.groupKey;
        fragment.lifecycleGuard.a();
        Key lastRangeAnchor = (Key) ParcelUtils.getParcelable(arguments, "lastRangeAnchor");
        b.a.h.a_2<Key> highlightKeyHolder = fragment.highlightKeyHolder;
        // Read from the fragment's own arguments, not the saved bundle passed in.
        boolean keepHighlight = fragment.q.getBoolean("keepHighlight");
        boolean showPresenceBar = fragment.showPresenceBar;
        return new ConversationFragment.ConversationAdapter(activity, key, lastRangeAnchor, pageSize, highlightKeyHolder, keepHighlight, showPresenceBar);
    }
}
