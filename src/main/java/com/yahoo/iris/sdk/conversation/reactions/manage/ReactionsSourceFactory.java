/*
 * Builds the fragment's ReactionsSource from the stored key and key type, choosing the constructor
 * by type. ManageReactionsFragment passes this factory to ModelQuery.newBuilder.
 */
package com.yahoo.iris.sdk.conversation.reactions.manage;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;

final class ReactionsSourceFactory implements Func1 {
    private final ManageReactionsFragment fragment;
    private final ManageReactionsFragment.ReactionsKeyType keyType;
    private final Key teamKey;

    @Override
    public final Object call(Object o) {
        final IrisActivity activity = (IrisActivity) fragment.getActivity();
        // Only CHANNEL selects the ItemMediaModel form; TEAM and a null type both take the
        // KeyModel form.
        if (keyType == ManageReactionsFragment.ReactionsKeyType.CHANNEL) {
            return new ManageReactionsFragment.ReactionsSource(activity, ConversationItemHelper.ItemMediaModel.fromKey(teamKey));
        } else {
            return new ManageReactionsFragment.ReactionsSource(activity, ConversationItemHelper.KeyModel.fromKey(teamKey));
        }
    }

    ReactionsSourceFactory(ManageReactionsFragment fragment, ManageReactionsFragment.ReactionsKeyType keyType, Key teamKey) {
        this.fragment = fragment;
        this.keyType = keyType;
        this.teamKey = teamKey;
    }
}
