/*
 * Toggles the user's reaction on tap. An unchosen reaction is tracked as a plus-one tap and posted
 * as a ReactionSelectedEvent; a chosen one is posted as a ReactionUnselectedEvent. Both events are
 * keyed by item and type.
 */
package com.yahoo.iris.sdk.conversation.reactions;

import android.view.View;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;

final class ReactionClickListener implements View.OnClickListener {
    private final ReactionRowHolder holder;
    private final ReactionRowModel model;

    ReactionClickListener(ReactionRowHolder holder, ReactionRowModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        if (!model.chosenByMe.get()) {
            holder.analytics.get();
            AnalyticsTracker.trackTap("conversation_plus_one_reaction", "conversation", null);
        }
        // chosenByMe is read again here, so the posted event matches the model's state at the
        // moment of the click.
        holder.eventBus.get().post(model.chosenByMe.get() ? new ReactionUnselectedEvent(model.itemKey, model.typeKey)
                : new ReactionSelectedEvent(model.itemKey, model.typeKey));
    }
}
