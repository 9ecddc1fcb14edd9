package com.yahoo.mobile.client.common.app;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/** Process helpers shared by the crash library. */
public final class ProcessUtil {

    private ProcessUtil() {
    }

    /**
     * Name of the process this code runs in, as the activity manager lists it; the package name if
     * the process is not listed.
     */
    public static String getProcessName(final Context context) {
        // Either lookup can give null and the list may lack this pid. All three cases fall back to
        // the package name below.
        final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            final List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                final int pid = Process.myPid();
                for (final ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        return context.getPackageName();
    }
}
