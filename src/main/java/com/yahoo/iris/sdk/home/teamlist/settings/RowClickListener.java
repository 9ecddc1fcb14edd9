/*
 * Click handler for icon-and-text settings rows. On a tap it records an analytics tap with the
 * item's analytics name under conversation_settings. It then posts the event produced by the
 * item's clickAction on the row's event bus.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.view.View;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;

final class RowClickListener implements View.OnClickListener {
    private final SettingsIconTextRow.SettingsIconTextItem item;
    private final SettingsIconTextRow row;

    @Override
    public final void onClick(View view) {
        row.analyticsSource.get();
        AnalyticsTracker.trackTap(item.analyticsName, "conversation_settings", null);
        // clickAction is called on each tap, so the posted object is built at click time from the
        // values the item captured.
        row.managerSource.get().post(item.clickAction.call());
    }

    RowClickListener(SettingsIconTextRow row, SettingsIconTextRow.SettingsIconTextItem item) {
        this.row = row;
        this.item = item;
    }
}
