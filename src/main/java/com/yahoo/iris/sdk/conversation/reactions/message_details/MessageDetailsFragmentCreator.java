/*
 * Deferred factory that reads the "itemKey" parcelable from the activity's intent only when call
 * runs, then passes it to MessageDetailsFragment.newInstance.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.utils.functions.function.Function0;

/**
 * Builds the details fragment from the "itemKey" extra of the hosting activity's intent.
 */
final class MessageDetailsFragmentCreator implements Function0 {
    /**
     * Held so the intent is read at call time rather than at construction.
     */
    private final MessageDetailsActivity activity;

    @Override
    public final Object call() {
        // With no extras at all, the fragment is created with a null key.
        return MessageDetailsFragment.newInstance(activity.getIntent().getExtras() != null ? (Key) activity.getIntent().getExtras().getParcelable("itemKey") : null);
    }

    MessageDetailsFragmentCreator(MessageDetailsActivity messageDetailsActivity) {
        this.activity = messageDetailsActivity;
    }
}
