/*
 * Installs the adapter of each new notification settings state into the fragment's recycler view;
 * the fragment uses it as the query's model handler, and the previous state is ignored.
 */
package com.yahoo.iris.sdk.settings.notifications;

import com.yahoo.iris.lib.function.Action2;

final class AdapterAssigner implements Action2 {
    private final ManageNotificationsFragment fragment;

    @Override
    public final void call(Object previousState, Object newState) {
        // The cast requires the query to deliver NotificationSettingsState values; any other type
        // throws ClassCastException.
        ManageNotificationsFragment.NotificationSettingsState notificationSettingsState =
                (ManageNotificationsFragment.NotificationSettingsState)newState;
        fragment.binding.recyclerView.setAdapter(notificationSettingsState.adapter);
    }

    AdapterAssigner(ManageNotificationsFragment fragment) {
        this.fragment = fragment;
    }
}
