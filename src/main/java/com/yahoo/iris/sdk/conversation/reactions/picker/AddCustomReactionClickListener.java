/*
 * Handles taps on the add-custom-reaction tile: it clears the picker's shared selection when one
 * was supplied, records a tap with the model's tracking page and element, then posts a
 * ShowReactionCreatorEvent for the model's key.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import android.view.View;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;

final class AddCustomReactionClickListener implements View.OnClickListener {
    private final AddCustomReactionViewHolder viewHolder;
    private final AddCustomReactionViewHolder.AddCustomReactionModel model;

    AddCustomReactionClickListener(AddCustomReactionViewHolder viewHolder,
                                   AddCustomReactionViewHolder.AddCustomReactionModel model) {

        this.viewHolder = viewHolder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {

        // The check is on the selection variable itself, not its value; the clearing is handed to
        // Session.dispatchCallback as a ClearSelectionAction.
        if(model.selection != null) {
            Session.dispatchCallback(new ClearSelectionAction(model));
        }

        viewHolder.trackerProvider.get();
        AnalyticsTracker.trackTap(model.trackingPage, model.trackingElement, null);

        viewHolder.eventBusProvider.get().post(new ShowReactionCreatorEvent(model.key));
    }
}
