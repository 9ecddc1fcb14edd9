/*
 * Reports whether notifications are suspended right now: false when the holder has no
 * groupPrivate, otherwise whether the current time is before the suspended-until time.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.function.Func0;

import java.util.Date;

 final class NotificationsSuspendedFunc implements Func0 {
    private final NotificationSettingsViewModel holder;

    @Override
    public final Object call() {
        // The clock is read on each call, so the result turns false once that time passes; create
        // is the only way to build an instance.
        return Boolean.valueOf(this.holder.groupPrivate == null ? false : new Date().before(new Date(this.holder.groupPrivate.getNotificationsSuspendedUntil())));
    }

    private NotificationsSuspendedFunc(NotificationSettingsViewModel holder) {
        this.holder = holder;
    }

    static Func0 create(NotificationSettingsViewModel holder) {
        return new NotificationsSuspendedFunc(holder);
    }
}
