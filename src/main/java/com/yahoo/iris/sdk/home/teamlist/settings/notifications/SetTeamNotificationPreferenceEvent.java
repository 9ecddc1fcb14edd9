/*
 * Immutable event holding a team key and its new enabled state, handled by
 * ManageTeamNotificationsActivity's subscriber.
 */
package com.yahoo.iris.sdk.home.teamlist.settings.notifications;

import com.yahoo.iris.lib.Key;

public class SetTeamNotificationPreferenceEvent {
    public final Key key;
    public final boolean enabled;

    public SetTeamNotificationPreferenceEvent(Key key, boolean enabled) {
        this.key = key;
        this.enabled = enabled;
    }
}
