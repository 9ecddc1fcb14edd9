package com.yahoo.analytics.util;

import org.json.JSONObject;

/**
 * Callbacks by which the telemetry executors report that queued work has finished.
 */
public interface DataCallbacks {

    /** A refresh or start has finished. */
    interface DoneCallback {
        /**
         * Carries no result; it only tells that the work is over.
         */
        void onDone();
    }

    /** A batch was handed on; 0 means it was written. */
    interface IntCallback {
        void onResult(int result);
    }

    /** A file was written: 0 means written, -1 means failed. */
    interface WriteCallback {
        void onResult(int result);
    }

    /** A stored file was read; null when it could not be read or parsed. */
    interface JsonCallback {
        /**
         * Receivers must handle null.
         */
        void onResult(JSONObject json);
    }
}
