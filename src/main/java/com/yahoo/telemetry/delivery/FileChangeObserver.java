/*
 * Watches one directory through Android's FileObserver and tells a SamplingProvider, through its
 * file-write listener method, whenever a file there is closed after writing.
 */
package com.yahoo.telemetry.delivery;

import android.os.FileObserver;

import com.yahoo.analytics.util.Listeners;

public final class FileChangeObserver extends FileObserver {
    private String directory;
    private Listeners.FileWriteListener listener;

    public FileChangeObserver(final String dir, final SamplingProvider listener) {
        super(dir);
        this.directory = dir;
        this.listener = listener;
    }

    @Override
    public final void onEvent(final int event, final String path) {
        // FileObserver reports a null path for events on the watched directory itself, so only
        // events naming a file inside it reach the listener.
        if (path == null) {
            Logger.debug("YI13NFileObserver", "path is empty");
            return;
        }
        StringBuilder builder = new StringBuilder();
        // 8 is FileObserver.CLOSE_WRITE
        if ((event & 8) != 0) {
            Logger.debug("YI13NFileObserver", builder.append(this.directory + "/" + path + " is written and closed\n").toString());
            // The path passed on is relative to the watched directory, and the full event mask is
            // forwarded, not just the close-write bit.
            this.listener.onFileWritten(path, event);
        }
    }
}
