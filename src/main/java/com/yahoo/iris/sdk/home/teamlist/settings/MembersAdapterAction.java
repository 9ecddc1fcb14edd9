/*
 * Callback given to the member sequence's setAnchor. When called, it reaches the row through the
 * width listener. It then sets a new PresenceAdapter, built from the row's current members and
 * invite model, on the row's list.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.sdk.home.presence.PresenceAdapter;
import com.yahoo.mobile.client.android.databinding.TeamSettingsListBinding;

final class MembersAdapterAction implements Action0 {
    private final ManageMembersRow.MembersWidthChangeListener widthListener;

    @Override
    public final void call() {
        // row.item is read at call time, so the row must still be bound when this fires.
        ManageMembersRow row = this.widthListener.getRow();
        ((TeamSettingsListBinding) row.getBinding()).recyclerView.setAdapter(new PresenceAdapter(row.context, row.item.members, row.item.presenceItem));
    }

    MembersAdapterAction(ManageMembersRow.MembersWidthChangeListener membersWidthChangeListener) {
        this.widthListener = membersWidthChangeListener;
    }
}
