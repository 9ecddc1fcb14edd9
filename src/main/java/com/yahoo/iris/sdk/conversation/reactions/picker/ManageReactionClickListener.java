/*
 * Handles taps on a manage-reactions tile: it records a tap with the model's tracking page and
 * element and posts a ReactionSelectedEvent holding both the key passed to the model and the key
 * read from the custom reaction.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import android.view.View;

import com.yahoo.iris.sdk.conversation.reactions.ReactionSelectedEvent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;

final class ManageReactionClickListener implements View.OnClickListener {
    private final ManageReactionsViewHolder viewHolder;
    private final ManageReactionsViewHolder.ManageReactionModel model;

    ManageReactionClickListener(ManageReactionsViewHolder viewHolder,
                                ManageReactionsViewHolder.ManageReactionModel model) {

        this.viewHolder = viewHolder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {

        // get forces the lazy tracker to exist before the static trackTap call.
        viewHolder.trackerProvider.get();
        AnalyticsTracker.trackTap(model.trackingPage, model.trackingElement, null);
        viewHolder.eventBusProvider.get().post(new ReactionSelectedEvent(model.reactionKey,
                model.createdKey));
    }
}
