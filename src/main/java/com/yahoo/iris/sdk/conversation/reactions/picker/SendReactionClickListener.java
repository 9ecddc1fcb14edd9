/*
 * Tap handler for non-selectable tiles. It records a tap with the reaction's name and label, then
 * sends the reaction.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import android.view.View;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;

final class SendReactionClickListener implements View.OnClickListener {
    private final ReactionPickerItem.ReactionItemViewModel viewModel;
    private final ReactionPickerItem item;

    SendReactionClickListener(ReactionPickerItem item, ReactionPickerItem.ReactionItemViewModel viewModel) {
        this.item = item;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        // Resolves the lazy tracker instance first. The tap itself is recorded through the static
        // trackTap.
        item.analyticsTrackerProvider.get();
        AnalyticsTracker.trackTap(viewModel.reactionName, viewModel.reactionLabel,
                null);
        item.sendReaction(viewModel);
    }
}
