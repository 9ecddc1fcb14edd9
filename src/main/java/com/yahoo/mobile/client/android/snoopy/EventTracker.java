/*
 * Keeps the most recent screen-view name and lifecycle state, each with the wall-clock time it was
 * seen, and adds them as extra params to events built by createEvent. update is the Observer
 * callback that records these values from each SnoopyEvent it is handed. createEvent reads them
 * back, so an event carries only what update recorded before that event was built. All access to
 * the shared fields goes through synchronized methods, and getInstance gives out one lazily built
 * shared instance.
 */
package com.yahoo.mobile.client.android.snoopy;

import com.yahoo.mobile.client.android.snoopy.LifecycleTracker.AppEvent;
import com.yahoo.mobile.client.android.snoopy.SnoopyTracker.EventCategory;
import com.yahoo.mobile.client.android.snoopy.SnoopyTracker.EventType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Class used to provide various customizations to all data log events.
 */
@Deprecated
public final class EventTracker implements Observer {

    // Singleton
    private static volatile EventTracker instance;
    /**
     * Monitor for the second, locked null check in getInstance.
     */
    private static Object lock = new Object();

    /**
     * Only addSequence increments this counter, so only LIFECYCLE events consume sequence numbers.
     */
    private volatile int sequence;
    private volatile String lastScreenEvent;
    private volatile long lastScreenTime;
    private volatile AppEvent lastLifecycleState;
    private volatile long lastLifecycleTime;

    public EventTracker() {
        sequence = 0;
    }

    /**
     * Double-checked locking: the volatile instance field lets later callers skip the lock once it
     * is set. The constructor is public, so other instances with their own state can still be
     * made.
     */
    public static EventTracker getInstance() {
        if (EventTracker.instance == null) {
            synchronized (EventTracker.lock) {
                if (EventTracker.instance == null) {
                    EventTracker.instance = new EventTracker();
                }
            }
        }
        return EventTracker.instance;
    }

    /**
     * Uses timestamp 0, no appId, non-blocking and no priority lists, and takes its event id from
     * SnoopyTracker's eventCounter, which getAndIncrement advances on each call.
     */
    public final SnoopyEvent createEvent(EventType type, String name, Map<String, Object> params, String source, String space, EventCategory eventCategory) {
        return createEvent(type, name, 0, params, null, false, source, space, null,
                SnoopyTracker.getInstance().eventCounter.getAndIncrement(), eventCategory, null);
    }

    public final SnoopyEvent createEvent(EventType type, String name, long timestamp, Map<String, Object> params, List<Map<String, String>> paramTypePriorityList, boolean isBlocking, String source, String space, String appId, long eventId, EventCategory eventCategory, List<String> sampleTypePriorityList) {
        // A null map is replaced so the add methods can put into it; a non-null caller map is
        // changed in place.
        if (params == null) {
            params = new HashMap<String, Object>();
        }

        // SCREENVIEW gets the previous screen; LIFECYCLE gets the previous screen, the previous
        // lifecycle state and a sequence number; other types are left unchanged.
        if (type == EventType.SCREENVIEW) {
            addScreenParams(params);
        } else if (type == EventType.LIFECYCLE) {
            addScreenParams(params);
            addLifecycleParams(params);
            addSequence(params);
        }

        return new SnoopyEvent(type, name, timestamp, params, paramTypePriorityList, isBlocking, source, space, appId, eventId, eventCategory, sampleTypePriorityList);
    }

    private synchronized void setScreenEvent(String screenEvent, long time) {
        lastScreenEvent = screenEvent;
        lastScreenTime = time;
    }

    private synchronized void addScreenParams(Map<String, Object> params) {
        // Adds nothing until update has seen a SCREENVIEW event.
        if (lastScreenEvent != null) {
            params.put("prsevent", lastScreenEvent.toString());
            params.put("prsevets", String.valueOf(lastScreenTime));
        }
    }

    private synchronized void setLifecycleEvent(AppEvent lifecycleEvent, long time) {
        lastLifecycleState = lifecycleEvent;
        lastLifecycleTime = time;
    }

    private synchronized void addLifecycleParams(Map<String, Object> params) {
        if (lastLifecycleState != null) {
            params.put("prlevent", lastLifecycleState.toString());
            params.put("prlevets", String.valueOf(lastLifecycleTime));
        }
    }

    private synchronized void addSequence(Map<String, Object> params) {
        // Synchronized because ++ on a volatile field is not atomic: the first lifecycle event
        // gets 0, the next 1.
        params.put("lseq", sequence ++);
    }

    @Override
    public final void update(Observable observable, Object data) {

        // Notifications carrying anything other than a SnoopyEvent are ignored.
        if (!(data instanceof SnoopyEvent)) {
            return;
        }

        SnoopyEvent newEvent = (SnoopyEvent)data;

        if (newEvent.type == EventType.SCREENVIEW) {
            setScreenEvent(newEvent.name, System.currentTimeMillis());
        } else if (newEvent.type == EventType.LIFECYCLE) {
            // AppEvent.valueOf throws IllegalArgumentException if the event name matches no
            // constant.
            setLifecycleEvent(AppEvent.valueOf(newEvent.name), System.currentTimeMillis());
        }
    }
}
