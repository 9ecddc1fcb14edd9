/*
 * Function given to ModelQuery that builds a MessageDetailsScope from the fragment's current host
 * activity and the stored key.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.IrisActivity;

final class MessageDetailsScopeFactory implements Func1 {
    private final MessageDetailsFragment activity;
    private final Key itemKey;

    MessageDetailsScopeFactory(MessageDetailsFragment activity, Key itemKey) {
        this.activity = activity;
        this.itemKey = itemKey;
    }

    @Override
    public final MessageDetailsFragment.MessageDetailsScope call(Object input) {
        // The input is ignored. getActivity is read at call time and must return an IrisActivity.
        return new MessageDetailsFragment.MessageDetailsScope((IrisActivity) activity.getActivity(), itemKey);
    }
}
