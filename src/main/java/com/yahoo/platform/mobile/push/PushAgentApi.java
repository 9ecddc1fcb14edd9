/*
 * Starts and stops the push agent and requests an app token, each by sending a broadcast that
 * carries the caller's package name as appID and reaches only receivers holding the
 * ACCESS_PUSHAGENT permission. Start and stop set a process-wide running flag, and getAppToken
 * returns -4 until start has been called.
 */
package com.yahoo.platform.mobile.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class PushAgentApi
{
    /**
     * Volatile so that getAppToken on any thread sees the start and stop calls.
     */
    private static volatile boolean agentRunning = false;
    private static Object lock = new Object();
    /**
     * The last request ID handed out, changed in getAppToken only under lock.
     */
    static int requestId = 0;

    public static final void startPushAgent(Context context,
            PushConfig config)
    {
        Intent intent;
        String str = null;

        // The config is sent as a JSON string extra only when toJsonString returns one; the log
        // level changes only if the config's log-level bit is set.
        intent = new Intent("com.yahoo.snp.android.START_PUSH_AGENT");
        intent.putExtra("appID",
                context.getPackageName());
        if (config != null) {
            str = config.toJsonString();
            if (str != null) {
                intent.putExtra("configure", str);
            }
            if ((config.flags & PushConfig.CFG_INFO_LOG_LEVEL) != 0) {
                Logger.setLevel(config.logLevel);
            }
        }
        context.sendBroadcast(intent,
                "com.yahoo.snp.android.permission.ACCESS_PUSHAGENT");
        // Records only that start was requested in this process, not that the agent replied.
        PushAgentApi.agentRunning = true;

        if (Logger.level <= Log.INFO) {
            Logger.logInfo("YSNPAPI",
                    "startPushagent() withc configure :" + str);
        }
    }

    public static final void stopPushAgent(Context context) {
        if (Logger.level <= Log.INFO) {
            Logger.logInfo("YSNPAPI", "stopPushAgent() ...");
        }

        Intent intent = new Intent("com.yahoo.snp.android.STOP_PUSH_AGENT");
        intent.putExtra("appID",
                context.getPackageName());
        context.sendBroadcast(intent,
                "com.yahoo.snp.android.permission.ACCESS_PUSHAGENT");
        PushAgentApi.agentRunning = false;
    }

    public static final int getAppToken(Context context) {
        if (context == null
                || !NetworkHelper.isNetworkAvailable(context, false))
        {
            if (Logger.level <= Log.ERROR) {
                Logger.logError("YSNPAPI",
                        "getAppToken() - return false.");
            }
            // -1 means no context or no network.
            return -1;
        }
        if (!PushAgentApi.agentRunning) {
            return -4;
        }

        synchronized (PushAgentApi.lock) {
            // Past Integer.MAX_VALUE the increment gives a negative number, which resets to 1, so
            // returned IDs never clash with the negative error codes.
            if (++PushAgentApi.requestId < 0) {
                PushAgentApi.requestId = 1;
            }
            if (Logger.level <= Log.INFO) {
                Logger.logInfo("YSNPAPI",
                        "getAppTopken() ...REQ_ID:" + PushAgentApi.requestId);
            }
            Intent intent = new Intent(
                    "com.yahoo.snp.android.GET_APP_TOKEN_REQ");
            intent.addCategory("com.yahoo.snp.android.SUBSCRIBE_SERVICE");
            intent.putExtra("reqID",
                    PushAgentApi.requestId);
            intent.putExtra("appID",
                    context.getPackageName());
            intent.putExtra("expire",
                    1);
            intent.putExtra("isBackground",
                    false);
            context.sendBroadcast(intent,
                    "com.yahoo.snp.android.permission.ACCESS_PUSHAGENT");
            // Returned while still holding the lock, so the value matches the ID in this intent.
            return PushAgentApi.requestId;
        }
    }

}
