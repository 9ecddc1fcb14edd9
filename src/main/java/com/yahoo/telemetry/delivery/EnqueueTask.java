/*
 * Builds a LogEvent from the event data captured at construction plus the shared state of a
 * Yi13nImpl instance, then hands it to that instance's event manager when run. Location data goes
 * into the event only in some cases; in every other case null is passed in its place. The
 * instance's counter is read into the event and then incremented on whichever thread runs the
 * task, so the order in which tasks run decides the numbers that events carry.
 */
package com.yahoo.telemetry.delivery;

import com.yahoo.telemetry.DefaultYi13n;
import com.yahoo.telemetry.EventList;
import com.yahoo.telemetry.EventParams;
import com.yahoo.telemetry.TelemetryEvent;
import com.yahoo.telemetry.Yi13nService;
import com.yahoo.analytics.util.LogEvent;

final class EnqueueTask implements Runnable {
    /**
     * When true, location data is attached whatever the event name; the constructor shown always
     * sets it to false, so the name-based branch decides.
     */
    final boolean forceFull;
    final DefaultYi13n defaultYi13n;
    final EventList eventList;
    final EventParams params;
    final String eventName;
    final String name;
    final LogEvent.Kind kind;
    final long timestamp;
    final TelemetryEvent telemetryEvent;
    final int priority;
    final int sampleRate;
    final Yi13nImpl yi13n;

    EnqueueTask(Yi13nImpl from, LogEvent.Kind kind, long timestamp, String appId, String eventName, EventParams params, EventList eventList, int sampleRate, int priority, TelemetryEvent event) {
        this.yi13n = from;
        this.forceFull = false;
        this.kind = kind;
        this.timestamp = timestamp;
        this.name = appId;
        this.eventName = eventName;
        this.params = params;
        this.eventList = eventList;
        this.defaultYi13n = null;
        this.sampleRate = sampleRate;
        this.priority = priority;
        this.telemetryEvent = event;
    }

    public final void run() {
        LogEvent e;
        if (this.forceFull) {
            e = new LogEvent(this.kind, this.timestamp, this.name, this.eventName, this.params, this.eventList, this.defaultYi13n, this.yi13n.bizParams, this.sampleRate, this.priority, this.yi13n.locationData, this.yi13n.reachabilityData, this.yi13n.deviceData, this.yi13n.cookieData, this.yi13n.appData, this.telemetryEvent, this.yi13n.config, this.yi13n.counter);
        } else if (this.yi13n.locationDataProvider.queryLocationLogging() && (Yi13nService.LifecycleEventType.APP_START.toString().equalsIgnoreCase(this.eventName) || Yi13nService.LifecycleEventType.APP_ACTIVE.toString().equalsIgnoreCase(this.eventName))) {
            e = new LogEvent(this.kind, this.timestamp, this.name, this.eventName, this.params, this.eventList, this.defaultYi13n, this.yi13n.bizParams, this.sampleRate, this.priority, this.yi13n.locationData, this.yi13n.reachabilityData, this.yi13n.deviceData, this.yi13n.cookieData, this.yi13n.appData, this.telemetryEvent, this.yi13n.config, this.yi13n.counter);
        } else {
            // Every other event gets null in place of location data; reachability, device, cookie
            // and app data are still passed.
            e = new LogEvent(this.kind, this.timestamp, this.name, this.eventName, this.params, this.eventList, this.defaultYi13n, this.yi13n.bizParams, this.sampleRate, this.priority, null, this.yi13n.reachabilityData, this.yi13n.deviceData, this.yi13n.cookieData, this.yi13n.appData, this.telemetryEvent, this.yi13n.config, this.yi13n.counter);
        }
        // The event was built with the counter's current value, so incrementing afterwards numbers
        // events in run order: with counter 5 this event gets 5 and the next one gets 6.
        this.yi13n.counter = this.yi13n.counter + 1;
        this.yi13n.eventManager.addEvent(e);
    }
}
