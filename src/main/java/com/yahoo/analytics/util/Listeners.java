package com.yahoo.analytics.util;

import com.yahoo.telemetry.delivery.TransferBase;

/**
 * Listener types of the telemetry providers.
 */
public interface Listeners {

    /** Told of each new piece of data a provider (the source) has. */
    interface UploadListener {
        /**
         * source is the provider that has the new data.
         */
        void onNotification(TransferBase source, Event event);
    }

    /** Told of each file closed after writing in the watched directory. */
    interface FileWriteListener {
        void onFileWritten(String fileName, int event);
    }
}
