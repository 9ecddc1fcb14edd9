/*
 * Handles every broadcast the push agent listens for in one onReceive that branches on the action
 * string. Its core is the worker election. Start requests queue in starterQueue, and
 * startIntentRootElect compares this app with the worker stored through AgentDatabase, then starts
 * the service, skips, or broadcasts a root election. handleRootElectOver drains queued starters
 * once an election ends. The static isElectOngoing flag and starterQueue are shared by all
 * receiver instances in the process and gate this flow. Other branches answer ordered-broadcast
 * queries through result code, data and extras, store configs and device ids through ConfigStore,
 * forward token requests, and react to package removal, shutdown and connectivity changes.
 */
package com.yahoo.platform.mobile.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The broadcast receiver to deal with all broadcast intents received.
 */
public class PushAgentReceiver extends BroadcastReceiver
{
    /**
     * ArrayList for storing appIDs which are waiting for checking the agent.
     */
    private static ArrayList<String> starterQueue = new ArrayList<String>();

    /**
     * If an election is about to be running.
     */
    private static boolean isElectOngoing = false;

    /**
     * Mark log message with agent's appID.
     */
    private static String logTag = null;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (logTag == null)
        {
            // logTag is static and set from the first context seen, so every later log line in
            // this process carries that package name.
            logTag = "PushAgentReceiver@" + context.getPackageName();
        }

        if (intent == null) return;

        String intentAction = intent.getAction();
        if (Logger.level <= Log.INFO)
        {
            Logger.logInfo(logTag, "onReceive() - action : " + intentAction);
        }
        if (intentAction == null)
        {
            return;
        }

        if (intentAction.equals(Intent.ACTION_SHUTDOWN))
        {
            //remove all state recorder data when system power off.
            new AgentStateRecorder(context).removeAppId(null);

            if (Logger.level <= Log.INFO)
            {
                Logger.logInfo(logTag, "onSysShutDown() - clear running state recorder when system power off");
            }
            return;
        }

        // Only the config-result branch assigns cfg, so its log line prints null when no config
        // was carried.
        PushConfig cfg = null;

        if (intentAction.equals("com.yahoo.snp.android.ROOT_ELECTION"))
        {
            // The sender comes from the intent, and the current candidate worker comes from the
            // ordered broadcast's result data written by earlier receivers. A missing value from
            // either source ends handling.
            final AppInfo sAppInfo = PushUtil.workerFromSender(intent, logTag);

            if (sAppInfo == null) return;

            final AppInfo wAppInfo = PushUtil.workerFromResult(this, logTag);

            //check if the worker info is in the result data.
            if (wAppInfo == null) return;


            final AppInfo myAppInfo = PushUtil.agentWorker(context);

            //check if the broadcaster is itself.
            if (sAppInfo.appId.equals(myAppInfo.appId)) return;

            boolean needsElect = false;
            if (Logger.level <= Log.DEBUG)
            {
                Logger.logDebug(logTag, "dealWithRootElect() - myapp: " + myAppInfo.appId + " sapp: " + sAppInfo.appId + " wapp: " + wAppInfo.appId);
            }

            //put my info in result data to let the receiver know about me.
            if (myAppInfo.isOlderThan(wAppInfo))
            {
                // Result data is overwritten only when myAppInfo.isOlderThan(wAppInfo) holds, so
                // the candidate passed down the ordered chain changes only toward apps that pass
                // isOlderThan against it.
                setResultData(myAppInfo.toJson());

                if (Logger.level <= Log.DEBUG)
                {
                    Logger.logDebug(logTag, "dealWithRootElect() - put " + myAppInfo.appId + " into intent from" + sAppInfo.appId);
                }
            }

            // The reply through result data above still happens during an election; only starting
            // another election is suppressed.
            if (isElectOngoing) return;

            AgentDatabase db = null;
            AppInfo localWorker;

            try
            {
                db = AgentDatabase.open(context);
                // If the database cannot be opened, no election is started; the finally block
                // still runs and db is null there.
                if (db == null)
                {
                	return;
                }

                localWorker = db.loadWorker();
            }
            finally
            {
                if (db != null) db.close();
            }

            // decide from the locally stored worker whether a new election is needed.
            if (localWorker == null)
            {
                if (Logger.level <= Log.DEBUG)
                {
                    Logger.logDebug(logTag, "responseIntentRootElect() - no worker inform in local");
                }
                needsElect = true;
            }
            else if (wAppInfo.isOlderThan(localWorker))
            {
                if (Logger.level <= Log.DEBUG)
                {
                    Logger.logDebug(logTag, "responseIntentRootElect() - local worker: " + localWorker.toJson() + ", current worker: " + wAppInfo.toJson());
                }
                needsElect = true;
            }

            if (needsElect)
            {
                //mark the election as running before broadcasting it.
                isElectOngoing = true;
                // isElectOngoing is cleared only by handleRootElectOver, so later start requests
                // queue until the election-over broadcast arrives.
                PushUtil.sendActionToAgent(context, "com.yahoo.snp.android.ROOT_ELECTION");
            }

            return;
        }

        else if (intentAction.equals("com.yahoo.snp.android.START_PUSH_AGENT"))
        {
            // Without an appID extra, nothing is queued and no config is applied.
            final String starter = intent.getStringExtra("appID");
            if (starter == null)
            {
                return;
            }
            
            String config = intent.getStringExtra("configure");
            if (config != null && config.length() > 0)
            {
                // The config is saved first, and logging then changes only for fields whose bits
                // are set in cfg2.flags. For example, flags with CFG_INFO_LOG_LEVEL set and
                // CFG_INFO_IF_SAVE_LOG clear change the level but leave log saving as it was.
                PushConfig cfg2 = new PushConfig(config);

                ConfigStore cfgStore = new ConfigStore(context);
                cfgStore.saveConfig(cfg2);

                //update logging configs
                if ((cfg2.flags & PushConfig.CFG_INFO_LOG_LEVEL) != 0)
                {
                    Logger.setLevel(cfg2.logLevel);
                }

                if ((cfg2.flags & PushConfig.CFG_INFO_IF_SAVE_LOG) != 0)
                {
                    if (cfg2.ifSaveLog)
                    {
                        Logger.setContext(context);
                    }
                    else
                    {
                        Logger.resetWithContext(context);
                    }
                }
            }
            
            if (Logger.level <= Log.DEBUG)
            {
                Logger.logDebug(logTag, "handleStartPushAgent() - isElectOngoing:" + isElectOngoing + " whoStart:" + starter);
            }

            // The starter is always queued first. When no election is running, remove(0) takes the
            // head of the queue, which is this starter unless earlier ones are still waiting, so
            // starters are handled in arrival order.
            starterQueue.add(starter);

            if (!isElectOngoing)
            {
                removeStarterAndElect(context, starterQueue.remove(0));
            }
            return;
        }

        if (intentAction.equals(Intent.ACTION_PACKAGE_REMOVED))
        {
            handlePackageRemoved(context, intent);
            return;
        }

        else if (intentAction.equals(Intent.ACTION_PACKAGE_REPLACED))
        {
            // If this app is recorded as running, it broadcasts a start request under its own
            // package name. The receiver permission limits delivery to holders of that permission.
            AgentStateRecorder agentStateRecorder = new AgentStateRecorder(context);
            String name = context.getPackageName();
            if (agentStateRecorder.containsAppId(name))
            {
                Intent intentStart = new Intent("com.yahoo.snp.android.START_PUSH_AGENT");
                intentStart.putExtra("appID", name);
                context.sendBroadcast(intentStart, "com.yahoo.snp.android.permission.ACCESS_PUSHAGENT");

                if (Logger.level <= Log.INFO)
                {
                    Logger.logInfo(logTag, "dealWithPackageReplaced() ... send start PushAgent broadcast");
                }
            }
            return;
        }

        else if (intentAction.equals("com.yahoo.snp.android.STOP_PUSH_AGENT"))
        {
            final String uninitAppID = intent.getStringExtra("appID");

            if (Logger.level <= Log.INFO)
            {
                Logger.logInfo(logTag, "handleStopPushAgent() - appID : " + uninitAppID);
            }

            // The stopping app is dropped from the pending starters and from the running-state
            // recorder before the worker check.
            starterQueue.remove(uninitAppID);

            //remove from state recorder.
            AgentStateRecorder agentStateRecorder = new AgentStateRecorder(context);
            agentStateRecorder.removeAppId(uninitAppID);

            AppInfo worker;
            final AgentDatabase db = AgentDatabase.open(context);

            try
            {
                if (db == null)
                {
                    if (Logger.level <= Log.ERROR)
                    {
                        Logger.logError(logTag, "handleStopPushAgent() open AgentDB failed");
                    }
                    return;
                }

                worker = db.loadWorker();
            }
            finally
            {
                if (db != null) db.close();
            }

            final AppInfo myApp = PushUtil.agentWorker(context);
            // The service is told to stop only when this app is the stored worker; the stopping
            // app id travels with the intent.
            if (worker != null && myApp.isSameApp(worker))
            {
                final Intent i = new Intent(context, PushAgentService.class);
                i.putExtra("appID", uninitAppID);
                i.setAction("com.yahoo.snp.android.STOP_SERVICE");
                context.startService(i);
            }
            return;
        }

        else if (intentAction.equals("com.yahoo.snp.android.QUERY_DEVICEID_REQ"))
        {
            //tell sender by setResultExtras()
            //the agent version.
            //tell sender by setResultData()
            //the device id in the agent we are running.
            final ConfigStore cfgStore = new ConfigStore(context);
            // The stored label counts as a device id only when it is longer than 8 characters.
            PushConfig cfg2 = cfgStore.getConfig(PushConfig.CFG_INFO_LABEL);
            String id = cfg2.label;

            if (Logger.level <= Log.DEBUG)
            {
                Logger.logDebug(logTag, "handleQueryDeviceID id=" + id + " resultData" + getResultData());
            }
            if (id != null && id.length() > 8)
            {
                // The first valid answer in the ordered chain always wins. A later receiver
                // replaces it only if the earlier answer's agentVersion extra is below 26. For
                // example, a previous answer carrying 20 is overwritten with this id and version
                // 26, while one carrying 26 is kept.
                if (getResultData() == null)
                {
                    setAgentVersionResult(id);
                }
                else
                {
                    Bundle bundle = getResultExtras(false);
                    if (bundle != null)
                    {
                        if (26 > bundle.getInt("agentVersion", 0))
                        {
                            setAgentVersionResult(id);
                        }
                    }
                    else
                    {
                        // Result data present without extras leaves the earlier answer untouched
                        // and is only logged.
                        if (Logger.level <= Log.ERROR)
                        {
                            Logger.logError(logTag, "handleQueryDeviceID() - go to abnormal case!!!");
                        }
                    }
                }
            }
            return;
        }

        else if (intentAction.equals("com.yahoo.snp.android.GET_DEVICEID_RESULT"))
        {
            String name = context.getPackageName();
            String aIdReplied = intent.getStringExtra("appID");
            // Replies that name this app's own package are ignored, and the device id is stored
            // only when it is longer than 8 characters.
            if (name != null && !name.equals(aIdReplied))
            {
                String idReplied = intent.getStringExtra("devID");
                if (idReplied != null && idReplied.length() > 8)
                {
                    final ConfigStore cfgStore = new ConfigStore(context);
                    PushConfig cfg2 = new PushConfig(PushConfig.CFG_INFO_LABEL);
                    cfg2.setLabel(idReplied);
                    cfgStore.saveConfig(cfg2);
                }

                if (Logger.level <= Log.DEBUG)
                {
                    Logger.logDebug(logTag, "onGetDeviceID() - device id = " + idReplied);
                }
            }
            return;
        }

        else if (intentAction.equals("com.yahoo.snp.android.SYNC_AGENT_REQ"))
        {
            AgentStateRecorder agentStateRecorder = new AgentStateRecorder(context);
            String name = context.getPackageName();
            boolean isAgentRunning = agentStateRecorder.containsAppId(name);

            if (isAgentRunning)
            {
                // The result code works as a counter shared along the ordered broadcast. Each
                // running agent bumps it and stores its name under a key built from the new value,
                // for example 0 to 1 gives agentState1 and the next running agent writes
                // agentState2. putAppTokenResults bumps the same counter, so both kinds of keys
                // share one numbering.
                int resultCode = getResultCode() + 1;
                setResultCode(resultCode);

                Bundle bundle = getResultExtras(true);
                bundle.putString("agentState" + Integer.toString(resultCode), name);

                if (Logger.level <= Log.INFO)
                {
                    Logger.logInfo(logTag, "handleAgentStateQueryReq() - my name is : " + name + ", i'm running");
                }
            }
            else
            {
                if (Logger.level <= Log.INFO)
                {
                    Logger.logInfo(logTag, "handleAgentStateQueryReq() - my name is : " + name + ", i'm not running");
                }
            }

            // Pending token requests are handed over whether or not this agent is running.
            putAppTokenResults(context);

            return;
        }

        else if (intentAction.equals("com.yahoo.snp.android.GET_CONFIG_RESULT"))
        {
            final String name = context.getPackageName();
            final String appID = intent.getStringExtra("appID");
            if (name != null && !name.equals(appID))
            {
                final String config = intent.getStringExtra("configure");
                if (config != null && config.length() > 0)
                {
                    cfg = new PushConfig(config);
                    // A config is saved only when it carries at least one flag, and its retry
                    // delay is stamped with the current time first.
                    if (cfg.flags != 0)
                    {
                        final ConfigStore cfgStore = new ConfigStore(context);
                        cfg.setRetryDelay(System.currentTimeMillis());
                        cfgStore.saveConfig(cfg);
                    }
                }

                if (Logger.level <= Log.INFO)
                {
                    Logger.logInfo(logTag, "onGetConfig() : cfg = " + cfg);
                }
            }
            return;
        }

        else if (intentAction.equals("com.yahoo.snp.android.GET_APP_TOKEN_REQ"))
        {
            final int reqID = intent.getIntExtra("reqID", 0);
            final String appID = intent.getStringExtra("appID");
            // expire is read as an int extra and widened to long; it defaults to 0 when absent.
            final long expire = intent.getIntExtra("expire", 0);
            final boolean isBackground = intent.getBooleanExtra("isBackground", true);
            if (Logger.level <= Log.INFO)
            {
                Logger.logInfo(logTag, "handleGetAppTokenReq() - reqID : " + reqID + ", appID : " + appID);
            }

            if (appID != null)
            {
                boolean needSend2Worker = false;
                AppTokenQueue appTokenQueue = new AppTokenQueue(context);
                // There are three cases. With no stored worker, only the requesting app itself
                // keeps the request. If this app is the worker, it queues the request. If another
                // app is the worker, nothing is done here.
                AppInfo curworkerApp = PushUtil.workerFromDb(context);

                if (curworkerApp == null)
                {
                    if (Logger.level <= Log.INFO)
                    {
                        Logger.logDebug(logTag, "handleGetAppTokenReq() - no worker, retain in " + appID);
                    }
                    // handle in the app that wants getdevicetoken;
                    if (context.getPackageName().equals(appID))
                    {
                        // token reqs are retained in apps that are not worker temporily.
                        final AppTokenRequest item = new AppTokenRequest(reqID, appID, expire, isBackground, 0, null);
                        appTokenQueue.addAppTokenReq(item);
                        return;
                    }
                }
                else
                {
                    final AppInfo myApp = PushUtil.agentWorker(context);
                    // check if I am that worker.
                    if (myApp.isSameApp(curworkerApp))
                    {
                        if (Logger.level <= Log.INFO)
                        {
                            Logger.logDebug(logTag, "handleGetAppTokenReq() - retain in worker:" + curworkerApp.appId);
                        }
                        // The queue's return value decides whether the agent is told to check
                        // token requests.
                        needSend2Worker = appTokenQueue.addAppTokenReq(new AppTokenRequest(reqID, appID, expire, isBackground, 0, null));
                    }
                    //when the request was queued here and the app is running, tell the agent to check it
                    if (needSend2Worker && PushUtil.isAppRunning(context))
                    {
                        if (Logger.level <= Log.INFO)
                        {
                            Logger.logDebug(logTag, "handleGetAppTokenReq() - handle app token req in worker:" + curworkerApp.appId);
                        }
                        PushUtil.sendActionToAgent(context, "com.yahoo.snp.android.CHECK_GET_APPTOKEN_IND");
                    }
                }
            }

            return;
        }

        else if (intentAction.equals(ConnectivityManager.CONNECTIVITY_ACTION)
                  || intentAction.equals(ConnectivityManager.ACTION_BACKGROUND_DATA_SETTING_CHANGED))
        {
            // Only a running worker forwards network changes, and only those that
            // NetworkHelper.checkNetworkChange accepts.
            boolean isWorker = PushUtil.isWorker(context);
            if (isWorker && PushUtil.isAppRunning(context))
            {
                if (NetworkHelper.checkNetworkChange(context))
                {
                    if (Logger.level <= Log.DEBUG)
                    {
                        Logger.logDebug(logTag, "onNetworkChange: this network change is valid!");
                    }

                    PushUtil.sendActionToAgent(context, "com.yahoo.snp.android.connectivity.change");
                }
                else
                {
                    if (Logger.level <= Log.DEBUG)
                    {
                        Logger.logDebug(logTag, "onNetworkChange: this network change is invalid!");
                    }
                }
            }
            return;
        }

        else if (intentAction.equals("com.yahoo.snp.android.LATEST.MSGID.CHANGE"))
        {
            // The latest message id is saved in the reserved2 config field; a missing extra saves
            // 0.
            final int newMsgID = intent.getIntExtra("msgID", 0);
            final ConfigStore cfgStore = new ConfigStore(context);

            PushConfig cfg2 = new PushConfig(PushConfig.CFG_INFO_RESERVED2);
            cfg2.setReserved2(newMsgID);
            cfgStore.saveConfig(cfg2);

            if (Logger.level <= Log.DEBUG)
            {
                Logger.logDebug(logTag, "onLatestMsgIDChange() - new msgID = " + newMsgID);
            }
            return;
        }

        else if (intentAction.equals("com.yahoo.snp.android.RESTART_PUSH_AGENT"))
        {
            final int processID = intent.getIntExtra("processID", 0);
            // The processID > 1 check rejects the default 0 from a missing extra as well as 1. The
            // process is killed before startService so that the service is started fresh.
            if (processID > 1)
            {
                if (Logger.level <= Log.DEBUG)
                {
                    Logger.logDebug(logTag, "handleRelaunchPushAgentService(): kill agent service process:" + processID + " for restarting service");
                }
                android.os.Process.killProcess(processID);

                if (Logger.level <= Log.DEBUG)
                {
                    Logger.logDebug(logTag, "handleRelaunchPushAgentService(): after kill process:" + processID);
                }
                context.startService(new Intent(context, PushAgentService.class));
            }
            return;
        }
        else if (intentAction.equals("com.yahoo.snp.android.ROOT_ELECTION_OVER"))
        {
            handleRootElectOver(context);
        }
    }

    /**
     * Returns false only when the database cannot be opened and true otherwise. A data string such
     * as package:com.example.app becomes the id com.example.app.
     */
    private static boolean handlePackageRemoved(Context context, Intent intent)
    {
        String dataSchemeData = intent.getDataString();
        String appId;


        if (Logger.level <= Log.DEBUG) Logger.logDebug(logTag, "dealWithPackageRemove() - remove: " + dataSchemeData);

        // strip the data scheme to get the package name.
        if (dataSchemeData.startsWith("package:"))
        {
            appId = dataSchemeData.replaceFirst("package:", "");
        }
        else
        {
            // Without the package: prefix, the whole data string is used as the id.
            appId = new String(dataSchemeData);
        }

        // 1. case: if it's me, just do nothing.
        final AppInfo myApp = PushUtil.agentWorker(context);
        if (myApp.appId.equals(appId))
        {
            if (Logger.level <= Log.DEBUG)
            {
                Logger.logDebug(logTag, "dealWithPackageRemove() - remove self, do nothing!");
            }
            return true;
        }

        AgentDatabase db = null;
        try
        {
            db = AgentDatabase.open(context);
            if (db == null)
            {
                return false;
            }

            // 2. case: if it's in the token request queue, just remove it.
            final AppTokenQueue appTokenQueue = new AppTokenQueue(context);
            // Token requests and the running record of the removed app are cleared before the
            // worker check.
            appTokenQueue.removeAppTokenReqsByAppId(appId);

            // 3. case: the one in state recorder.
            AgentStateRecorder agentStateRecorder = new AgentStateRecorder(context);
            agentStateRecorder.removeAppId(appId);

            AppInfo workerApp = db.loadWorker();
            // A stored worker matching the removed app is cleared, and a re-election runs only if
            // this app is itself recorded as running.
            if (workerApp != null && workerApp.appId.equals(appId))
            {
                // the removed app was the worker: clear the stored worker.
                db.saveWorker(null);
                if (agentStateRecorder.containsAppId(context.getPackageName()))
                {
                    startIntentRootElect(context);
                    if (Logger.level <= Log.INFO)
                    {
                        Logger.logInfo(logTag, "dealWithPackageRemove() ... start to re-elect worker");
                    }
                }
            }
        }
        finally
        {
            if (db != null)
            {
                db.close();
            }
        }
        return true;
    }

    /**
     * Clears the election flag and drains queued starters in arrival order. It stops as soon as
     * one starter begins a new election and leaves the rest for the next election-over. For
     * example, with the queue [A, B, C], if A needs no election but B starts one, C stays queued.
     */
    private static void handleRootElectOver(Context context)
    {
        isElectOngoing = false;
        //process the pending starters
        if (starterQueue != null && starterQueue.size() > 0)
        {
            String starter;
            while (starterQueue.size() > 0)
            {
                starter = starterQueue.remove(0);

                if (Logger.level <= Log.DEBUG)
                {
                    Logger.logDebug(logTag, "handleRootElectOver() - isElectOngoing:" + isElectOngoing + " starter:" + starter);
                }

                if (starter != null)
                {
                    removeStarterAndElect(context, starter);
                }

                // stop once a new election has been started.
                if (isElectOngoing)
                {
                    return;
                }
            }
        }
    }

    /**
     * Records the starter as running before trying an election, so the running record exists even
     * when no election is needed.
     */
    private static void removeStarterAndElect(Context context, String starter)
    {
        AgentStateRecorder agentStateRecorder = new AgentStateRecorder(context);
        agentStateRecorder.addAppId(starter);
        startIntentRootElect(context);
    }

    /**
     * Starts a root election unless the locally stored worker makes one unnecessary.
     * If this app is that worker, the service is started instead.
     *
     * @param context The context.
     */
    private static void startIntentRootElect(Context context)
    {
        boolean needsRunElect = true;
        AgentDatabase db = null;
        AppInfo localWorker;
        final AppInfo myAppInfo;

        try
        {
            db = AgentDatabase.open(context);
            if (db == null) return;

            localWorker = db.loadWorker();
        }
        finally
        {
            if (db != null) db.close();
        }
        myAppInfo = PushUtil.agentWorker(context);

        if (localWorker != null)
        {
            // if I am the worker now, start service and return.
            if (!myAppInfo.isOlderThan(localWorker))
            {
                if (myAppInfo.isSameApp(localWorker))
                {
                    PushUtil.sendActionToAgent(context, "com.yahoo.snp.android.START_SERVICE");
                }
                // no new election needed.
                needsRunElect = false;
            }
        }

        if (Logger.level <= Log.DEBUG)
        {
            Logger.logDebug(logTag, "startIntentRootElect() - if elect : " + needsRunElect + ", local Worker: " + (localWorker != null ? localWorker.toJson() : "null"));
        }

        if (needsRunElect)
        {
            // Setting the flag here makes start requests in onReceive queue until the
            // election-over broadcast clears it.
            isElectOngoing = true;
            PushUtil.sendActionToAgent(context, "com.yahoo.snp.android.ROOT_ELECTION");
        }
    }

    /**
     * Replaces any earlier extras with a fresh bundle holding version 26, the value the device-id
     * query branch compares against, and sets the id as result data.
     */
    private void setAgentVersionResult(String id)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("agentVersion", 26);
        setResultExtras(bundle);
        setResultData(id);
    }

    /**
     * Puts all pending app token requests of the local queue into the result extras.
     *
     * @param context The context.
     */
    private void putAppTokenResults(Context context)
    {
        AppTokenQueue appTokenQueue = new AppTokenQueue(context);
        List<AppTokenRequest> appTokenReq = new ArrayList<AppTokenRequest>();

        // loadAppTokenReqs fills the list and returns the count; with zero requests the result
        // code and extras are left unchanged.
        int size = appTokenQueue.loadAppTokenReqs(appTokenReq);

        if (size > 0)
        {
            int[] reqID = new int[size];
            String[] appID = new String[size];
            boolean[] isBackground = new boolean[size];
            long[] expire = new long[size];
            int[] tryCount = new int[size];

            // The shared result code is bumped only when there are requests, and the bundle key
            // uses the new value, such as getAppToken2.
            int resultCode = getResultCode() + 1;
            setResultCode(resultCode);

            AppTokenRequest apptoken;
            // The five arrays are parallel, so index i describes the same request in each.
            for (int i = 0; i < size; i++)
            {
                apptoken = appTokenReq.get(i);
                reqID[i] = apptoken.reqId;
                appID[i] = apptoken.appId;
                isBackground[i] = apptoken.background;
                expire[i] = apptoken.expire;
                tryCount[i] = apptoken.tryCount;
            }

            // clear the local queue once the requests are handed over.
            appTokenQueue.removeAppTokenReq(null);

            Bundle bundle = new Bundle();
            bundle.putIntArray("reqID", reqID);
            bundle.putStringArray("appID", appID);
            bundle.putBooleanArray("isBackground", isBackground);
            bundle.putLongArray("expire", expire);
            bundle.putIntArray("tryCount", tryCount);

            // getResultExtras(true) creates the extras when none exist and keeps entries already
            // added by other receivers.
            Bundle resultBundle = getResultExtras(true);
            resultBundle.putBundle("getAppToken" + Integer.toString(resultCode), bundle);
        }
    }
}
