/*
 * Turns a tap on a summary row into a SummaryResultTappedEvent posted on the row's lazily resolved
 * bus.
 */
package com.yahoo.iris.sdk.conversation.search;

import android.view.View;

final class SummaryClickListener implements View.OnClickListener {
    private final SummaryViewHolder summaryRow;
    private final SummaryViewHolder.SummaryItem summaryItem;

    SummaryClickListener(SummaryViewHolder summaryRow, SummaryViewHolder.SummaryItem summaryItem) {
        this.summaryRow = summaryRow;
        this.summaryItem = summaryItem;
    }

    @Override
    public final void onClick(View v) {

        // The event copies the item's title, conversationId and isTeamSearch values at click time.
        summaryRow.busProvider.get().post(
            new SummaryResultTappedEvent(summaryItem.title, summaryItem.conversationId, summaryItem.isTeamSearch)
        );
    }
}
