/*
 * Event that carries a single LifecycleState, naming which activity lifecycle step or memory-trim
 * level occurred.
 */
package com.yahoo.analytics.telemetry.util;

import com.yahoo.analytics.util.Event;

/**
 * One activity lifecycle or memory-trim change.
 */
public final class LifecycleData extends Event {

    /**
     * Activity states come first, then trim levels, then UNKNOWN; reordering them changes their
     * ordinal() values.
     */
    public enum LifecycleState {
        ACTIVITY_CREATED, ACTIVITY_STARTED, ACTIVITY_RESUMED, ACTIVITY_PAUSED, ACTIVITY_STOPPED, ACTIVITY_DESTROYED,
        TRIM_MEMORY_RUNNING_MODERATE, TRIM_MEMORY_RUNNING_LOW, TRIM_MEMORY_RUNNING_CRITICAL, TRIM_MEMORY_UI_HIDDEN,
        TRIM_MEMORY_BACKGROUND, TRIM_MEMORY_MODERATE, TRIM_MEMORY_COMPLETE, UNKNOWN
    }

    public final LifecycleState state;

    public LifecycleData(LifecycleState state) {
        this.state = state;
    }
}
