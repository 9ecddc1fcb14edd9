/*
 * Immutable telemetry record that pairs an event type with a data string and serializes them as a
 * JSON object with telemtype and data keys.
 */
package com.yahoo.telemetry;

import com.yahoo.telemetry.delivery.Logger;

import org.json.JSONObject;

public final class TelemetryEvent {
    private final String data;
    private final Yi13nService.TelemetryEventType type;

    public TelemetryEvent(Yi13nService.TelemetryEventType type, String data) {
        this.type = type;
        this.data = data;
    }

    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // telemtype holds the numeric code, e.g. 3 for TelemetryEventTypeParse.
            json.put("telemtype", this.type.getCode());
            json.put("data", this.data);
            return json;
        } catch (Exception e) {
            // On failure the error is logged and the partly filled object is returned, so the
            // result is never null.
            Logger.errorWithThrowable("Telemetry", "Error happened when converting telemetry to json object", e);
        }
        return json;
    }
}
