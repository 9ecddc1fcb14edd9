/*
 * toJson recurses down the cause chain, nesting each cause's object inside its parent. The depth
 * of the JSON therefore equals the length of the chain.
 */
package com.yahoo.mobile.client.crashinfo.collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes a throwable and its causes as JSON: class, message and frames (class, method, file,
 * line) of each throwable, the cause under "cause".
 */
public final class StackTraceSerializer {

    private StackTraceSerializer() {
    }

    public static JSONObject toJson(final Throwable throwable) throws JSONException {
        final JSONObject json = new JSONObject();
        json.put("class", throwable.getClass().getName());
        // Putting a null message removes the key, so a throwable without a message has no
        // "message" entry.
        json.put("message", throwable.getMessage());
        final JSONArray frames = new JSONArray();
        for (final StackTraceElement element : throwable.getStackTrace()) {
            final JSONObject frame = new JSONObject();
            frame.put("class", element.getClassName());
            frame.put("method", element.getMethodName());
            frame.put("file", element.getFileName());
            // A negative line number marks an unknown location, and -2 marks a native method.
            frame.put("line", element.getLineNumber());
            frames.put(frame);
        }
        json.put("frames", frames);
        final Throwable cause = throwable.getCause();
        // The self-check stops a throwable that names itself as its cause from recursing forever.
        if (cause != null && cause != throwable) {
            json.put("cause", toJson(cause));
        }
        return json;
    }
}
