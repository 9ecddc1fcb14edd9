package com.yahoo.iris.sdk.conversation.reactions.message_details;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.IrisActivity;

/**
 * Builds the loader for the query; input is ignored and only the saved fragment and key are used.
 */
final class UpcomingRemindersLoadFunc implements Func1 {
    private final UpcomingRemindersFragment fragment;
    private final Key key;
    UpcomingRemindersLoadFunc(UpcomingRemindersFragment fragment, Key key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public final Object call(Object input) {
        // getActivity() is cast to IrisActivity without a null check, so the fragment must still be attached
        // here.
        return new UpcomingRemindersFragment.UpcomingRemindersLoader((IrisActivity) fragment.getActivity(), key);
    }
}
