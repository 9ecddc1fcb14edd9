package com.yahoo.iris.sdk.onboarding.events;

import com.yahoo.iris.lib.Key;

/**
 * Event to edit the name of a team or channel
 */
public class EditGroupNameClickedEvent {
    /**
     * @param key The group whose name is edited
     * @param groupName The name it has now, shown for editing
     */
    public EditGroupNameClickedEvent(Key key, String groupName) {
        // Both values are stored as given, with no null check.
        this.key = key;
        this.groupName = groupName;
    }

    public final Key key;
    public final String groupName;
}
