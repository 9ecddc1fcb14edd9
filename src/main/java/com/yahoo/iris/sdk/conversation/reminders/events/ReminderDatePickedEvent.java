package com.yahoo.iris.sdk.conversation.reminders.events;

/**
 * Bus event carrying a picked date; month is zero-based as in Calendar.
 */
public class ReminderDatePickedEvent {
    public final int year;
    /**
     * Zero-based as in Calendar: 0 is January, 11 is December.
     */
    public final int month;
    /**
     * One-based, 1 to 31, as in Calendar.
     */
    public final int dayOfMonth;

    public ReminderDatePickedEvent(int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
    }
}
