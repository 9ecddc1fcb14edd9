/*
 * Defines the settings row that posts a LeaveGroupEvent for the given conversation when tapped.
 * Binding, click handling and analytics come from SettingsIconTextRow.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.view.ViewGroup;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.mobile.client.android.mischief.R;

public final class LeaveChannelRow extends SettingsIconTextRow {

    public static final class LeaveChannelItem extends SettingsIconTextRow.SettingsIconTextItem {
        public LeaveChannelItem(Key keyConversation) {
            // Row type 5. The captured conversation key is used to build a new LeaveGroupEvent on
            // every tap.
            super(5, R.drawable.mischief_ic_leave, R.string.mischief_conversation_details_leave_channel, "conversation_settings_leave_secret", () -> new LeaveGroupEvent(keyConversation));
        }
    }

    public LeaveChannelRow(ActivityComponent context, DataBindingHelper2 dataBindingHelper, ViewGroup parent) {
        super(context, dataBindingHelper, parent);
    }

    @Override
    final void inject(ActivityComponent context) {
        context.inject(this);
    }
}
