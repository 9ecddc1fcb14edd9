/*
 * Forwards a click on the "more reminders" view to the reminder footer holder it was created for,
 * which posts the click event.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import android.view.View;

final class FooterClickListener implements View.OnClickListener {

    private final ReminderFooterViewHolder footer;

    FooterClickListener(ReminderFooterViewHolder footer) {
        this.footer = footer;
    }

    @Override
    public final void onClick(View v) {
        footer.onFooterClicked();
    }
}
