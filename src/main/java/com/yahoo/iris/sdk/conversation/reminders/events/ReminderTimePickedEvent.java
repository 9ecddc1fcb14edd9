/*
 * Immutable event holding an hour and a minute, both fixed at construction and exposed as public
 * final ints.
 */
package com.yahoo.iris.sdk.conversation.reminders.events;

public class ReminderTimePickedEvent {
    public final int hour;
    public final int minute;

    public ReminderTimePickedEvent(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }
}
