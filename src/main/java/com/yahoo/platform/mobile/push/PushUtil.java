package com.yahoo.platform.mobile.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class PushUtil {

    /**
     * Returns null when the "sender" extra is missing or cannot be parsed as JSON.
     */
    public static AppInfo workerFromSender(
            Intent intent, String logName)
    {
        AppInfo worker = null;
        boolean isFound = false;
        String strWorker = intent.getStringExtra(
                "sender");
        if (strWorker == null) {
            if (Logger.level <= Log.DEBUG) {
                Logger.logDebug(logName, "no source sender info");
            }
        } else {
            if (Logger.level <= Log.DEBUG) {
                Logger.logDebug(logName, "get sender: " + strWorker);
            }
            isFound = true;
        }
        if (isFound) {
            worker = AppInfo.fromJson(strWorker);
            if (worker == null && Logger.level <= Log.ERROR) {
                Logger.logError(logName,
                        "can not get information for source and worker from intent");
            }
        }

        return worker;
      }

    /**
     * Reads the worker from the broadcast's result data; returns null when it is missing or cannot
     * be parsed.
     */
    public static AppInfo workerFromResult(BroadcastReceiver receiver,
            String logName)
    {
        AppInfo worker = null;
        boolean isFound = false;
        String strWorker = receiver.getResultData();
        if (strWorker == null) {
            if (Logger.level <= Log.DEBUG) {
                Logger.logDebug(logName, "there is no worker info in intent");
            }
        } else {
            if (Logger.level <= Log.DEBUG) {
                Logger.logDebug(logName, "get worker: " + strWorker);
            }
            isFound = true;
        }
        if (isFound) {
            worker = AppInfo.fromJson(strWorker);
            if (worker == null && Logger.level <= Log.ERROR) {
                Logger.logError(logName,
                        "can not get information on worker from intent");
            }
        }

        return worker;
    }

    /**
     * Get the worker information of this application.
     * 
     * @return   this package with the device ID from the database,
     *           or null without a context
     */
    public static final AppInfo agentWorker(Context context)
    {
        if (context != null) {
            ConfigStore configStore = new ConfigStore(context);
            // mask 1: only the device ID is read
            PushConfig config = configStore.getConfig(PushConfig.CFG_INFO_LABEL);
            // The label is null when no device ID has been stored, including right after the
            // database is created.
            return new AppInfo(context.getPackageName(), 26,
                    config.label);
        } else {
            return null;
        }
      }

    /**
     * Check if there any application running using push service.
     * 
     * @return  true if any application are still running using push service.
     *          otherwise return false
     */
    public static boolean isAppRunning(Context context)
    {
        // Running is the default; only a recorder count of zero or less reports false.
        boolean res = true;
        AgentStateRecorder recorder = new AgentStateRecorder(context);
        String logName = context.getPackageName();
        int count = recorder.getCount();
        if (count <= 0) {
            res = false;
            if (Logger.level <= Log.INFO) {
                Logger.logInfo(logName, "ifRunning() ... no application is running");
            }
        }
        return res;
    }

    public static boolean isWorker(Context context) {
        AppInfo worker = workerFromDb(context);
        if (worker == null) {
            if (Logger.level <= Log.DEBUG) {
                Logger.logDebug("Util",
                        "isWorker(): there is no worker in agent db");
            }
            return false;
        }

        AppInfo appInfo = agentWorker(context);
        // agentWorker returns non-null here only if context is non-null; a null context fails
        // earlier inside workerFromDb.
        return appInfo.isSameApp(worker);
    }

    /**
     * Get the worker from database.
     * 
     * @return   the worker from database or null
     */
    public static AppInfo workerFromDb(Context context) {
        AppInfo curWorker = null;
        AgentDatabase database = null;

        try {
            // AgentDatabase.open may return null; that case is logged and treated as having no
            // worker.
            database = AgentDatabase.open(context);
            if (database == null) {
                if (Logger.level <= Log.DEBUG) {
                    Logger.logDebug("Util", "isWorker(): there is no agent db");
                }
            } else {
                curWorker = database.loadWorker();
            }
        } finally {
            // Closes the database even if loadWorker throws.
            if (database != null) {
                database.close();
            }
        }
        return curWorker;
    }

    /**
     * send intent with action to agent service
     *
     * @param context    the system context
     * @param action   the action of intent
     */
    public static void sendActionToAgent(Context context, String action) {
        if (Logger.level <= Log.DEBUG) {
            Logger.logDebug("util",
                    "sendActionToAgentService():sending a intent to agent service with action:"
                    + action);
        }
        Intent intent = new Intent(context, PushAgentService.class);
        intent.setAction(action);
        context.startService(intent);
    }

    /**
     * check if the token is valid
     * @param token     the token
     * @return   true for valid and false for invalid
     */
    public static boolean isValidToken(String token)
    {
        // Only the length is checked: a token is valid when it is non-null and at least 8
        // characters long.
        return (token != null
                && token.length() >= 8);
    }
}
