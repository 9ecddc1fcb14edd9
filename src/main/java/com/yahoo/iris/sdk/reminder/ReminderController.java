/*
 * Tracks a queue of reminders and the one whose toast is on screen, and removes a reminder on
 * request. dismiss always clears the stored cue for the id first. It then either pops the head and
 * moves the new head's time, or drops a non-head item in place. If the id matches the awaited
 * toast, it also sends message 1 to the toast manager's handler. onActionClick, the toast's action
 * callback, routes to dismiss with the pending id.
 */
package com.yahoo.iris.sdk.reminder;

import android.app.Application;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.SpanFormatter;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.widget.SuperToast;
import com.yahoo.widget.SuperToastManager;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Dismisses reminders: removes them from the reminder queue and reschedules the next one.
 */
public final class ReminderController implements SuperToast.ToastActionListener {

    public final ReminderQueue queue;

    private final Application application;

    private static final SpanFormatter.SpanStyle DEFAULT_OPTIONS = new SpanFormatter.SpanStyle();
    static {
        DEFAULT_OPTIONS.styleType = 1;
    }

    private final SuperToast notificationHelper;

    /**
     * The reminder whose toast is showing; onActionClick dismisses pendingId. Both fields are
     * cleared after every dismiss.
     */
    private int pendingId = 0;
    private boolean awaitingReminder;

    dagger.Lazy<ToastUtils> toastUtils;

    dagger.Lazy<AnalyticsTracker> analyticsTracker;

    public ReminderController(final Application application,
            ReminderQueue reminderQueue) {
        this.application = application;
        this.queue = reminderQueue;

        // One toast helper per controller, created from the application context.
        notificationHelper = new SuperToast(application);
    }

    public final void dismiss(int reminderId) {
        // The stored reminder is removed first, whatever the in-memory queue holds.
        queue.settings.markFeatureCueShownAndDismissed(reminderId);

        // peek leaves the head in place; with an empty queue head is null and both removal
        // branches are skipped.
        final ReminderItem head = queue.items.peek();
        if (head != null) {
            // Only dismissing the head reschedules. The new head is set to now plus
            // intervalMinutes times the multiplier, so 15 with a multiplier of 2 gives 30 minutes
            // from now. scheduledAt is changed in place.
            if (head.reminderId == reminderId) {
                queue.items.poll();
                final ReminderItem next = queue.items.peek();
                if (next != null) {
                    Calendar calendar = GregorianCalendar.getInstance();
                    calendar.add(Calendar.MINUTE, next.intervalMinutes *
                            next.settings.getFeatureCuesTimeUnitFactor());
                    next.scheduledAt.setTime(calendar.getTimeInMillis());
                }
            } else {
                // A reminder that is not the head is removed without changing any schedule.
                ReminderItem item = queue.findById(reminderId);
                queue.items.remove(item);
            }
        }

        // The toast manager is messaged only when the dismissed id is the one whose toast is
        // awaited.
        if (awaitingReminder && pendingId == reminderId) {
            SuperToastManager toastManager = SuperToastManager.getInstance();
            // sendMessage only queues message 1; the toast manager's handler processes it later on
            // its looper's thread, not inline here.
            toastManager.handler.sendMessage(toastManager.handler.obtainMessage(1));
        }

        // Cleared after every dismiss, whichever id was dismissed.
        pendingId = 0;
        awaitingReminder = false;
    }

    @Override
    public final void onActionClick() {
        // pendingId starts at 0 and is reset to 0 after each dismiss, so a click with no id set
        // dismisses id 0. awaitingReminder is then false, so the toast manager is not messaged.
        dismiss(pendingId);
    }

}
