/*
 * Captures arguments for a direct log call and, when run, passes them to the instance's logDirect
 * together with its bizParams, which are read at run time.
 */
package com.yahoo.telemetry.delivery;

import com.yahoo.telemetry.EventParams;

final class LogDirectTask implements Runnable {
    final String extra;
    final int flags;
    final String name;
    final EventParams params;
    final int priority;
    final int sampleRate;
    final Yi13nImpl yi13n;

    /**
     * Arguments are stored by position, so the parameter named timestamp becomes priority, millis
     * becomes flags and event becomes extra.
     */
    LogDirectTask(Yi13nImpl from, String appId, EventParams params, int sampleRate, int timestamp, int millis, String event) {
        this.yi13n = from;
        this.name = appId;
        this.params = params;
        this.sampleRate = sampleRate;
        this.priority = timestamp;
        this.flags = millis;
        this.extra = event;
    }

    public final void run() {
        this.yi13n.logDirect.logEvent(this.name, this.params, this.yi13n.bizParams, this.sampleRate, this.priority, this.flags, this.extra);
    }
}
