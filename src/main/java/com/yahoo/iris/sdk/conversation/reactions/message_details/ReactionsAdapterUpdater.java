/*
 * Handles scope updates for MessageDetailsFragment: it stores the second argument as the
 * fragment's scope and ignores the first.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import com.yahoo.iris.lib.function.Action2;
import com.yahoo.iris.sdk.IrisActivity;

final class ReactionsAdapterUpdater implements Action2 {
    private final MessageDetailsFragment fragment;

    @Override
    public final void call(Object o, Object o2) {
        fragment.scope = (MessageDetailsFragment.MessageDetailsScope) o2;
        // An adapter is built only when none is attached and the new scope has reactions. Later
        // scopes just replace fragment.scope while the existing adapter stays in place.
        if (fragment.binding.recyclerView.getAdapter() == null && fragment.scope != null && fragment.scope.reactions != null) {
            fragment.binding.recyclerView.setAdapter(new MessageDetailsAdapter((IrisActivity) fragment.getActivity(), fragment.scope.reactions, fragment.scope.reactionsSource, fragment.scope.reminderFooterSource));
            return;
        }
    }

    ReactionsAdapterUpdater(MessageDetailsFragment messageDetailsFragment) {
        fragment = messageDetailsFragment;
    }
}
