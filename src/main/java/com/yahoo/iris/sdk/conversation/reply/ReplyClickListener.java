/*
 * Handles a tap on a reply message. Only when the type label, the item key and the reply key are
 * all non-null does it record a tap with the label as convType. It then posts a
 * ReplyMessageItemClickedEvent carrying both keys on the lazily fetched event bus.
 */
package com.yahoo.iris.sdk.conversation.reply;

import android.view.View;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.GroupUtils;

final class ReplyClickListener implements View.OnClickListener {
    private final ReplyViewModel viewModel;
    private final android.databinding.ObservableField typeLabel;
    private final Variable itemKeyVariable;
    private final Variable replyKeyVariable;

    ReplyClickListener(ReplyViewModel viewModel, android.databinding.ObservableField typeLabel, Variable itemKeyVariable, Variable replyKeyVariable) {
        this.viewModel = viewModel;
        this.typeLabel = typeLabel;
        this.itemKeyVariable = itemKeyVariable;
        this.replyKeyVariable = replyKeyVariable;
    }

    @Override
    public final void onClick(View view) {
        // If any of the three values is null, both tracking and posting are skipped, so the tap
        // has no effect.
        if (typeLabel.get() != null && itemKeyVariable.get() != null && replyKeyVariable.get() != null) {
            viewModel.analyticsTrackerProvider.get();
            // The label is cast to String for the convType property, and tracking runs before the
            // event is posted.
            AnalyticsTracker.trackTap("conversation_message", "conversation", new GroupUtils.PropertiesBuilder().put("convType", (String) typeLabel.get()).properties);
            viewModel.eventBusProvider.get().post(new ReplyMessageItemClickedEvent((Key) itemKeyVariable.get(), (Key) replyKeyVariable.get()));
        }
    }
}
