/*
 * Deferred factory for UpcomingRemindersFragment. When called, it reads the "itemKey" parcelable
 * from the activity's intent extras and passes it to newInstance.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.utils.functions.function.Function0;

/**
 * Builds the reminders fragment from the key the activity was started with.
 */
final class UpcomingRemindersFragmentCreator implements Function0 {
    /**
     * The activity whose intent holds the item key.
     */
    private final UpcomingRemindersActivity activity;

    /**
     * Keeps only the activity, so the intent is read on each call, not at construction.
     */
    UpcomingRemindersFragmentCreator(UpcomingRemindersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object call() {
        // A missing extras bundle gives a null key; the fragment then closes itself once its items
        // are populated.
        Key key = activity.getIntent().getExtras() != null ? (Key) activity.getIntent().getExtras().getParcelable("itemKey") : null;
        // A new fragment instance is created on every call.
        return UpcomingRemindersFragment.newInstance(key);
    }
}
