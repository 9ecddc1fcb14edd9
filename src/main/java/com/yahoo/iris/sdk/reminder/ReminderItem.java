/*
 * Holds one reminder's id, interval, repeat flag and scheduled time; equality and hash use only
 * reminderId, so items with the same id match whatever their other fields hold.
 */
package com.yahoo.iris.sdk.reminder;

import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;

import java.util.Date;

public final class ReminderItem {
    GlobalPreferences settings;

    int reminderId;
    int intervalMinutes;
    public boolean repeating;
    Date scheduledAt;

    @Override
    public final boolean equals(Object o) {
        return o instanceof ReminderItem
                && ((ReminderItem) o).reminderId == reminderId;
    }

    @Override
    public final int hashCode() {
        return reminderId;
    }
}
