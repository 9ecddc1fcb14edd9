/*
 * Stores one process-wide session id in a static field; it reads 0 until setSessionId is called.
 */
package com.yahoo.mobile.client.share.account;

public final class SessionIdHolder {
    private static int sessionId;

    public static int getSessionId() {
        return sessionId;
    }

    public static void setSessionId(int sessionId) {
        SessionIdHolder.sessionId = sessionId;
    }
}
