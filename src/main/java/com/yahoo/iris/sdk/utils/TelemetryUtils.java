package com.yahoo.iris.sdk.utils;

import static com.yahoo.iris.sdk.utils.PreconditionUtils.checkCondition;

import android.os.Handler;

import com.valvatec.events.CheckUtils;
import com.valvatec.events.PrivacyEvents;
import com.yahoo.iris.lib.ReferenceHolder;
import com.yahoo.iris.lib.ScopedObject;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

/**
 * Utility class providing telemetry.
 */
public final class TelemetryUtils {
    public long coldStartOffset;
    public long elapsedTime;

    private boolean staleContentPending;
    private boolean staleContentReported;
    /**
     * -1 means no UI start time has been recorded yet.
     */
    private long uiStartTime = -1;
    public boolean stale;

    enum StartupState {
        PENDING,
        SUCCESS,
        FAILED
    }

    /**
     * Event for staleness change
     */
    public static class StaleContentShownEvent {
    }

    public Variable<StartupState> startupState;

    public boolean telemetryInitialized;


    public TelemetryUtils(ReferenceHolder session, dagger.Lazy<Handler> mainHandlerProvider,
                          final dagger.Lazy<EventBus2> stateSourceProvider) {
        this.session = session;
        this.mainHandlerProvider = mainHandlerProvider;
        this.stateSourceProvider = stateSourceProvider;
    }

    /**
     * Save UI start time, unless one was already saved.
     * @param uiStartTime the UI start time in milliseconds
     */
    public void setUiStartTime(final long uiStartTime) {
        // Only the first call takes effect; later calls keep the earliest start time.
        if (this.uiStartTime < 0) {
            this.uiStartTime = uiStartTime;
        }
    }

    public final ReferenceHolder session;

    public ScopedObject telemetryProvider;

    final dagger.Lazy<EventBus2> stateSourceProvider;
    final dagger.Lazy<Handler> mainHandlerProvider;

    /**
     * Log a cold start telemetry event
     *
     * @param type Start type
     */
    void logColdStart(com.valvatec.events.AnalyticsConstants.ColdStartType type) {
        if (!checkCondition(telemetryInitialized, "Event cannot be logged because telemetry was never initialized")) {
            return;
        }

        // A start time of 0 also fails this check, because the start must be positive.
        if (!checkCondition(uiStartTime > 0, "Something went wrong. UI timer was asked to stop and measure, but had no start time recorded")) {
            return;
        }
        long uiElapsedTime = System.currentTimeMillis() - uiStartTime;
        // Example: UI start 1000 ms ago with a coldStartOffset of 200 gives 1200 ms.
        long totalElapsedTime = uiElapsedTime + coldStartOffset;
        com.valvatec.events.model.PrivacyEventBuilder eventParams = com.valvatec.events.model.PrivacyEventBuilder.create();
        PrivacyEvents.logEventForSpace(CheckUtils.Checks.checkNotNull(type.toString(), "Cold Start Type cannot be null"), totalElapsedTime,
                eventParams);
    }

    /**
     * Posts the stale content telemetry to the main handler once, then logs a
     * stale content cold start if one is pending.
     */
    public void reportStaleContent() {
        // The stale telemetry is posted to the main handler at most once per instance, however
        // often this is called.
        if (!staleContentReported) {
            mainHandlerProvider.get().post(new StaleContentTelemetryRunnable(this));
            staleContentReported = true;
        }
        // The cold start is logged only after setStale(true), and at most once per such call.
        if (!staleContentPending) {
            return;
        }
        logColdStart(com.valvatec.events.AnalyticsConstants.ColdStartType.STALE_CONTENT);
        staleContentPending = false;
    }

    /**
     * Set the stale flag and whether a stale content cold start is pending.
     *
     * @param value the Boolean value to set.
     */
    public void setStale(boolean value) {
        stale = value;
        // Setting stale to false also clears any cold start that is still waiting to be logged.
        staleContentPending = value;
    }

}
