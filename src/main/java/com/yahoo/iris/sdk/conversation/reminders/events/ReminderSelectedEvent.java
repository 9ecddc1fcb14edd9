/*
 * Immutable event carrying a reminder's key, a long time value and an enabled flag, all fixed once
 * by the constructor.
 */
package com.yahoo.iris.sdk.conversation.reminders.events;

import com.yahoo.iris.lib.Key;

public class ReminderSelectedEvent {
    public final Key key;
    public final long time;
    public final boolean enabled;

    public ReminderSelectedEvent(Key key, long time, boolean enabled) {
        this.key = key;
        this.time = time;
        this.enabled = enabled;
    }
}
