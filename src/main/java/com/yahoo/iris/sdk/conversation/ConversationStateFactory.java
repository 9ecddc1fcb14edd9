/*
 * Func1 that ignores its input and builds a ConversationModel. The group key, highlight subject
 * and presence-bar flag come from the fragment, the "lastRangeAnchor" key comes from the saved
 * bundle, and the "keepHighlight" flag comes from the fragment's own arguments.
 */
package com.yahoo.iris.sdk.conversation;

import android.os.Bundle;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.ParcelUtils;

/**
 * Builds the conversation model from the fragment state and saved arguments, using a page size
 * of 20.
 */
final class ConversationStateFactory implements Func1 {
    private final ConversationFragment fragment;
    /**
     * Saved-state bundle, which is kept separate from fragment.getArguments().
     */
    private final Bundle arguments;
    private final int pageSize;

    ConversationStateFactory(ConversationFragment fragment, Bundle arguments) {
        this.fragment = fragment;
        this.arguments = arguments;
        this.pageSize = 20;
    }

    @Override
    public final Object call(Object t) {
        IrisActivity activity = (IrisActivity) fragment.getActivity();
        Key key = fragment.groupKey;
        fragment.parcelUtilsProvider.get();
        // Anchor key restored from the saved bundle given to the constructor.
        Key lastRangeAnchor = (Key) ParcelUtils.getParcelable(arguments, "lastRangeAnchor");
        io.reactivex.subjects.BehaviorSubject<Key> highlightKeyHolder = fragment.highlightSubject;
        // Read from the fragment's own arguments rather than the saved bundle; Bundle.getBoolean
        // returns false when the key is absent.
        boolean keepHighlight = fragment.getArguments().getBoolean("keepHighlight");
        boolean showPresenceBar = fragment.showPresenceBar;
        return new ConversationFragment.ConversationModel(activity, key, lastRangeAnchor, pageSize, highlightKeyHolder, keepHighlight, showPresenceBar);
    }
}
