/*
 * Builds LiveTimeStamp scopes for the injected Application. Each LiveTimeStamp posts a Runnable to
 * the main looper every TICK_MILLIS, and that Runnable writes the current time into a
 * MutableVariable registered with the scope. formatTimeStamp reads that variable on each call. The
 * tick reschedules itself, so only close() ends the cycle.
 */
package com.yahoo.iris.sdk.utils;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;

import com.yahoo.iris.lib.MutableVariable;
import com.yahoo.iris.lib.Scope;

import javax.inject.Inject;

/**
 * Formats the times shown next to messages, reactions and search results. A {@link LiveTimeStamp}
 * keeps relative times ("5 min. ago") current while it is open.
 */
public final class TimeStampHelper {
    /** Relative times change at most once a minute. */
    static final long TICK_MILLIS = DateUtils.MINUTE_IN_MILLIS;

    private final Application application;

    @Inject
    public TimeStampHelper(Application application) {
        this.application = application;
    }

    /**
     * Seconds past the whole minute of a duration, for example 5 for 65,000 ms.
     */
    public static long getSecondOfMinute(long durationMillis) {
        // Java's % keeps the sign of the dividend, so a negative duration gives a value from -59
        // to 0; for example, -65,000 ms returns -5.
        return (durationMillis / DateUtils.SECOND_IN_MILLIS) % 60L;
    }

    public final LiveTimeStamp newLiveTimeStamp() {
        return new LiveTimeStamp(application);
    }

    /**
     * A scope holding the current time as a variable that moves on every minute, so a function that
     * formats a time through it is computed again as the time ages.
     */
    public static final class LiveTimeStamp extends Scope {
        private final Context context;
        private final MutableVariable<Long> now;
        /**
         * Bound to the main looper, so ticks run on the main thread whichever thread creates the
         * scope.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                now.setValue(System.currentTimeMillis());
                // Rescheduled from inside the tick, so each interval is measured from the end of
                // the previous run and the cadence can drift by the run time.
                handler.postDelayed(this, TICK_MILLIS);
            }
        };

        public LiveTimeStamp(Context context) {
            // The application context is kept instead of the given one, so the scope does not keep
            // an Activity alive.
            this.context = context.getApplicationContext();
            // Starts at the creation time; the first tick arrives one minute later.
            now = add(new MutableVariable<>(state, System.currentTimeMillis()), false);
            handler.postDelayed(tick, TICK_MILLIS);
        }

        /**
         * @param withDate true gives the full date and time (search results), false a time relative
         *                 to now (conversation rows)
         */
        public final String formatTimeStamp(long time, boolean withDate) {
            final long current = now.get();
            if (withDate) {
                return DateUtils.formatDateTime(context, time,
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_MONTH);
            }
            // Age is measured against the last tick rather than the clock, so it can lag by up to
            // a minute, and with minute resolution, differences under a minute are not shown in
            // seconds.
            return DateUtils.getRelativeTimeSpanString(time, current, DateUtils.MINUTE_IN_MILLIS,
                    DateUtils.FORMAT_ABBREV_RELATIVE).toString();
        }

        public final String format(long time, boolean withDate) {
            return formatTimeStamp(time, withDate);
        }

        @Override
        public void close() {
            // Removing the pending tick before closing the scope stops further setValue calls on
            // the closed variable.
            handler.removeCallbacks(tick);
            super.close();
        }
    }
}
