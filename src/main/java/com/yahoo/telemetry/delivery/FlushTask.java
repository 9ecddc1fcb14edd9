/*
 * Wraps a flush of the given Yi13nImpl so it can run on an executor.
 */
package com.yahoo.telemetry.delivery;

final class FlushTask implements Runnable {
    final Yi13nImpl yi13n;

    FlushTask(final Yi13nImpl yi13n) {
        this.yi13n = yi13n;
    }

    public final void run() {
        this.yi13n.flush();
    }
}
