/*
 * Logs one error through CrashLogger, then reads Robolectric's captured log to check the entry's
 * tag, level and message.
 */
package com.yahoo.mobile.client.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** The crash manager's log lines reach the log at the level they are logged with. */
@RunWith(RobolectricTestRunner.class)
public class CrashLoggerTest {

    @Test
    public void errorWithTagIsLoggedAsError() {
        // The tag passed here does not become the log tag; the checks below expect it inside the
        // message, in brackets, under the fixed tag YCrashManager.
        CrashLogger.logError("Sender", "upload failed");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("YCrashManager");
        // The list's text is the failure message, so a count other than one shows what was logged.
        assertEquals(logs.toString(), 1, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        // The check uses endsWith, so any prefix before the bracketed tag still passes.
        assertTrue(logs.get(0).msg, logs.get(0).msg.endsWith("[Sender] upload failed"));
    }
}
