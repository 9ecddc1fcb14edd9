package com.yahoo.iris.sdk.conversation.search;

import android.view.View;

/**
 * Posts a SummaryResultTappedEvent with the tapped row's title, conversation id and team flag.
 */
final class SummaryClickListener implements View.OnClickListener {
    private final SummaryViewHolder summaryRow;
    private final SummaryViewHolder.SummaryItem summaryItem;

    SummaryClickListener(SummaryViewHolder summaryRow, SummaryViewHolder.SummaryItem summaryItem) {
        this.summaryRow = summaryRow;
        this.summaryItem = summaryItem;
    }

    @Override
    public final void onClick(View v) {
        SummaryViewHolder row = this.summaryRow;
        SummaryViewHolder.SummaryItem item = this.summaryItem;

        // The bus is resolved on tap through the holder's lazy provider.
        row.busProvider.get().post(
            new SummaryResultTappedEvent(item.title, item.conversationId, item.isTeamSearch)
        );
    }
}
