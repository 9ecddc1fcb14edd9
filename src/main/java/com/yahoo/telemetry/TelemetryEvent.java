package com.yahoo.telemetry;

import com.yahoo.telemetry.delivery.Logger;

import org.json.JSONObject;

/**
 * One telemetry record: a numeric type code plus a free-form string.
 */
public final class TelemetryEvent {
    private final String data;
    private final Yi13nService.TelemetryEventType type;

    public TelemetryEvent(Yi13nService.TelemetryEventType paramTelemetryEventType, String paramString) {
        this.type = paramTelemetryEventType;
        this.data = paramString;
    }

    public final JSONObject toJson() {
        JSONObject localJSONObject = new JSONObject();
        try {
            // The type is written as its integer code, e.g. TelemetryEventTypeParse becomes 3.
            localJSONObject.put("telemtype", this.type.getCode());
            localJSONObject.put("data", this.data);
            return localJSONObject;
        } catch (Exception localException) {
            // On failure the partly filled object is still returned, never null.
            Logger.errorWithThrowable("Telemetry", "Error happened when converting telemetry to json object", localException);
        }
        return localJSONObject;
    }
}
