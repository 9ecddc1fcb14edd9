/*
 * Carries the end of a timed event to the forwarders. The first constructor passes null module
 * params and true for the vertical flag; the second builds from an existing event.
 */
package com.yahoo.mobile.client.android.snoopy;

import com.yahoo.mobile.client.android.snoopy.SnoopyTracker.EventCategory;
import com.yahoo.mobile.client.android.snoopy.SnoopyTracker.EventType;

import java.util.List;
import java.util.Map;

@Deprecated
public final class TimedEndEvent extends SnoopyEvent {

    public long duration;
    boolean enabled = true;

    /**
     * SnoopyTracker.endTimedEvent calls this with duration 0 and a fresh sequence id from its
     * counter.
     */
    public TimedEndEvent(EventType eventType, String eventName, long duration,
            Map<String, Object> params, String applicationType, String appState, String appId, long sequenceId,
                         EventCategory category, List<String> prodIds) {
        super(eventType, eventName, duration, params, null, true, applicationType, appState, appId, sequenceId,
                category, prodIds);
    }

    public TimedEndEvent(SnoopyEvent event) {
        super(event);
    }
}
