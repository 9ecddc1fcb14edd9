/*
 * Defines the settings row that posts a ClearDirectMessageEvent for one conversation when tapped.
 * The item carries the row type, icon, title and analytics name, and the SettingsIconTextRow base
 * does the binding and click handling.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.view.ViewGroup;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.mobile.client.android.mischief.R;

public final class ClearDirectMessageRow extends SettingsIconTextRow {

    public static class ClearDirectMessageItem extends SettingsIconTextRow.SettingsIconTextItem {
        public ClearDirectMessageItem(Key keyConversation) {
            // Row type 6. The lambda captures keyConversation and is called by RowClickListener on
            // every tap, so each tap posts a newly built event.
            super(6, R.drawable.mischief_ic_close, R.string.mischief_conversation_details_clear_direct_message, "conversation_settings_clear_dm", () -> new ClearDirectMessageEvent(keyConversation));
        }
    }

    public ClearDirectMessageRow(ActivityComponent context, DataBindingHelper2 dataBindingHelper, ViewGroup parent) {
        super(context, dataBindingHelper, parent);
    }

    @Override
    final void inject(ActivityComponent context) {
        context.inject(this);
    }
}
