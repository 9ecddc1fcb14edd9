/*
 * Keeps reminders in insertion order in a linked list; findById scans it from the front and
 * returns the first item with a matching reminderId, or null if none matches.
 */
package com.yahoo.iris.sdk.reminder;

import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;

import java.util.LinkedList;
import java.util.Queue;

/** A simple queue-like container for keeping track of reminders. */
public final class ReminderQueue {
    final Queue<ReminderItem> items = new LinkedList<>();
    final GlobalPreferences settings;

    ReminderQueue(GlobalPreferences settings) {
        this.settings = settings;
    }

    public final ReminderItem findById(int reminderId) {
        for (ReminderItem item : items) {
            if (item.reminderId == reminderId) {
                return item;
            }
        }
        return null;
    }
}
