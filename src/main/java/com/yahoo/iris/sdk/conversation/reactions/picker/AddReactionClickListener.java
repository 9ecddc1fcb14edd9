/*
 * Handles taps on the plain add-reaction tile by recording a tap with the model's tracking page
 * and element and then posting a ShowReactionCreatorEvent for the model's key; unlike the custom
 * variant it never touches a selection.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import android.view.View;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;

final class AddReactionClickListener implements View.OnClickListener {
    private final AddReactionViewHolder viewHolder;
    private final AddReactionViewHolder.AddReactionModel model;

    AddReactionClickListener(AddReactionViewHolder viewHolder,
                             AddReactionViewHolder.AddReactionModel model) {

        this.viewHolder = viewHolder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {

        viewHolder.trackerProvider.get();
        AnalyticsTracker.trackTap(model.trackingPage, model.trackingElement, null);

        viewHolder.eventBusProvider.get().post(new ShowReactionCreatorEvent(model.key));
    }
}
