/*
 * Built from the parent conversation view model, an activity component and a channel key. The
 * constructor injects itself first, then keeps the parent, and looks up the group for the key once
 * to read its private part.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.GroupPrivate;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.sdk.injection.ActivityComponent;

/**
 * Notification settings of one conversation: the group's private part, which holds the time its
 * notifications are suspended until. It is null when the group or its private part is missing.
 */
public final class NotificationSettingsViewModel extends Scope {

    final ConversationDetailsFragment.ConversationDetailsViewModel details;
    final GroupPrivate groupPrivate;

    NotificationSettingsViewModel(ConversationDetailsFragment.ConversationDetailsViewModel details,
            ActivityComponent component, Key channelKey) {
        // Injection runs before details and groupPrivate are assigned.
        component.inject(this);
        this.details = details;
        final Group group = Group.get(channelKey);
        // Looked up only here. The field keeps the object found at construction even if Group.get
        // would later return something else.
        this.groupPrivate = group != null ? group.getGroupPrivate() : null;
    }
}
