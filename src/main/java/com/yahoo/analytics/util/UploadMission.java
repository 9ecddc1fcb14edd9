package com.yahoo.analytics.util;

/**
 * A stored file the transfer manager asks the uploader to send.
 */
public final class UploadMission extends Event {
    public final String fileName;
    public final int retries;

    /**
     * Both values are kept as given.
     */
    public UploadMission(String fileName, int retries) {
        this.fileName = fileName;
        this.retries = retries;
    }
}
