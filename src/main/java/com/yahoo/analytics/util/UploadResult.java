package com.yahoo.analytics.util;

/**
 * How the upload of one file went: the HTTP status (0 or -1 when none) and the response text.
 */
public final class UploadResult extends Event {
    public final String fileName;
    /**
     * 0 or -1 is not an HTTP status; check for them before reading it as one.
     */
    public final int statusCode;
    public final String response;

    public UploadResult(String fileName, int statusCode, String response) {
        this.fileName = fileName;
        this.statusCode = statusCode;
        this.response = response;
    }
}
