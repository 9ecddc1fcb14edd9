package com.yahoo.comet.protocol;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A backoff timer that modifies every timer task to meet the backoff requirement
 */
public final class BackoffTimer {
    public int backoffMs = 0;
    private Timer timer = new Timer();


    /**
     * Increase backoffMs value to a max of 5 mins
     */
    public final void increaseBackoff() {
        // Backoff sequence is 10 s, 20 s, 40 s, 80 s, 160 s, then capped at 300 s; 160 s doubled
        // to 320 s is clamped to 300 s.
        if (backoffMs == 0) {
            backoffMs = 10 * 1000; // 10 seconds
        } else {
            backoffMs = (backoffMs << 1) > 300 * 1000
                        ? 300 * 1000  // 5 mins
                        : (backoffMs << 1);
        }
    }

    /**
     * The task runs after delay plus the backoff in effect at scheduling time; all tasks share one
     * timer thread.
     */
    public final void schedule(final Runnable task, final int delay) {
        this.timer.schedule(new TimerTask() {
            @Override public final void run() {
                task.run();
            }
        }, delay + this.backoffMs);
    }

}
