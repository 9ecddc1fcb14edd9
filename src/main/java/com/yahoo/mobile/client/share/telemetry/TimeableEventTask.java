/*
 * Records a named duration with an optional network type and extra key-value pairs, and on run
 * writes them into a JSON block sent as a timeable telemetry event. Unlike the network tasks, it
 * builds the block itself instead of using the shared event builder. Its duration is taken from
 * the caller.
 */
package com.yahoo.mobile.client.share.telemetry;

import com.yahoo.mobile.client.android.snoopy.SnoopyTracker;

import java.util.Map;

import org.json.JSONObject;

/**
 * Timeable event task: builds ver, name and dur, adds nwt only when present, then prefixed params.
 * Params are used as given, so the caller must pass a map no other thread changes.
 */
public final class TimeableEventTask implements Runnable {

    public TimeableEventTask(final Telemetry telemetry, final String name,
                      final long duration, final String networkType,
                      final Map params, final boolean ignoreSampling) { 
        this.telemetry = telemetry;
        this.name = name;
        this.duration = duration;
        this.networkType = networkType;
        this.params = params;
        this.ignoreSampling = ignoreSampling;
    }

    public final void run() {
        JSONObject dataBlock = new JSONObject();

        Telemetry.putSafely(dataBlock, "ver", Telemetry.VERSION);
        Telemetry.putSafely(dataBlock, "name", name);
        // Duration is written as a string: 250 becomes "250".
        Telemetry.putSafely(dataBlock, "dur", String.valueOf(duration));

        if (networkType != null) Telemetry.putSafely(dataBlock, "nwt", networkType);

        // A null map adds no extra fields.
        if (params != null) {
            for (Object entry : params.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                // Each caller key gets Telemetry.PREFIX in front, which keeps it apart from the
                // fixed keys above; a key "screen" becomes PREFIX followed by "screen". Values are
                // stored as given.
                String key = Telemetry.PREFIX + e.getKey();
                Telemetry.putSafely(dataBlock, key, e.getValue());
            }
        }
        // Logging comes after the send, so a logged line always reflects what went to the
        // transport.
        Telemetry.sendDataBlock(telemetry, ignoreSampling, SnoopyTracker.TelemetryEventType.YSNTelemetryEventTypeTimeable, dataBlock);
        Telemetry.logInfo( dataBlock.toString() );
    }

    final String name;
    final long duration;
    final String networkType;
    final Map params;
    final boolean ignoreSampling; 
    final Telemetry telemetry;
}
