/*
 * Handles a tap on the add-reaction icon. It records a tap analytics event tagged with the model's
 * convType, then posts a ShowReactionsPickerEvent on the holder's event bus. Both services come
 * from the holder's injected Lazy fields, so the holder must be injected before any click.
 */
package com.yahoo.iris.sdk.conversation.reactions;

import android.view.View;

import com.yahoo.iris.sdk.conversation.reactions.picker.ShowReactionsPickerEvent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.GroupUtils;

final class AddReactionClickListener implements View.OnClickListener {
    private final AddReactionHolder holder;
    private final AddReactionHolder.AddReactionModel model;

    AddReactionClickListener(AddReactionHolder holder, AddReactionHolder.AddReactionModel model) {
        this.holder = holder;
        this.model = model;
    }
    @Override
    public final void onClick(View view) {
        holder.analytics.get();
        AnalyticsTracker.trackTap("conversation_add_reaction_icon", "conversation", new GroupUtils.PropertiesBuilder()
                .put("convType", model.convType)
                .properties);
        // label.get() is read at click time, so the event carries the label's latest value rather
        // than the value at bind.
        holder.eventBus.get().post(new ShowReactionsPickerEvent(model.label.get()));
    }
}
