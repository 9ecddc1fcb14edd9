/*
 * Immutable event holding a channel key, its new enabled state and a persist flag;
 * ManageTeamNotificationsActivity handles it on the main thread.
 */
package com.yahoo.iris.sdk.home.teamlist.settings.notifications;

import com.yahoo.iris.lib.Key;

public class SetChannelNotificationPreferenceEvent {
    public final Key key;
    public final boolean enabled;
    public final boolean persist;

    public SetChannelNotificationPreferenceEvent(Key key, boolean enabled, boolean persist) {
        this.key = key;
        this.enabled = enabled;
        this.persist = persist;
    }
}
