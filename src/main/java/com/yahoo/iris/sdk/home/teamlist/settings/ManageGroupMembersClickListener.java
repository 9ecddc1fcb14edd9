/*
 * On click, posts a ManageGroupMembersEvent on the event bus carrying the group key, the name and
 * the admin-only flag captured at construction. The bus is taken from its Lazy only when the click
 * happens, and the listener keeps no other state.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.view.View;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

final class ManageGroupMembersClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        busProvider.get().post(new ManageGroupMembersEvent(groupKey, name, adminOnly));
    }

    private final dagger.Lazy<EventBus2> busProvider;
    private final Key groupKey;
    private final String name;
    private final boolean adminOnly;

    ManageGroupMembersClickListener(dagger.Lazy<EventBus2> busProvider, Key groupKey, String name, boolean adminOnly) {
        this.busProvider = busProvider;
        this.groupKey = groupKey;
        this.name = name;
        this.adminOnly = adminOnly;
    }
}
