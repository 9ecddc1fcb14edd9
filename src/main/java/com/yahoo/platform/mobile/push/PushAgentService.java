/*
 * Runs a background push agent as a state machine held in status. It first gets a device id,
 * asking peer agents by ordered broadcast before requesting one from the server, then syncs with
 * the peers, fetches or revalidates config, and in the running state fetches app tokens one
 * request at a time. Most work re-enters through intents the service sends to itself, which
 * handleCommand dispatches by action. The background callbacks onConfigReceived, handleIntent,
 * handle and onIntent turn their results into such intents or alarms. A stop request that arrives
 * while a request is in flight moves status to a "stop requested" value, and the stop is finished
 * when that request completes.
 */
package com.yahoo.platform.mobile.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.yahoo.platform.mobile.push.session2.ConfigHandler.ConfigCallback;
import com.yahoo.platform.mobile.push.session2.ConfigHandler.GetConfigThread;
import com.yahoo.platform.mobile.push.session2.RegisterHandler.ResultInterceptor;
import com.yahoo.platform.mobile.push.session2.SubscribeHandler.DefaultIntentHandler;
import com.yahoo.platform.mobile.push.session2.SubscribeHandler.IntentHandler;
import com.yahoo.platform.mobile.push.session2.ConfigHandler;
import com.yahoo.platform.mobile.push.session2.RegisterHandler;
import com.yahoo.platform.mobile.push.session2.SubscribeHandler;
import com.yahoo.platform.mobile.push.session.NotificationHandler;
import com.yahoo.platform.mobile.push.session.ConfigRefreshTask;
import com.yahoo.platform.mobile.push.session.ConnectivityRetryTask;
import com.yahoo.platform.mobile.push.session.NotificationHandler.IntentListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements four callback interfaces so the config thread, device-id request, token fetcher and
 * notification handler can report back to this instance, which owns all shared state.
 */
public class PushAgentService extends Service
        implements ConfigCallback, IntentHandler, ResultInterceptor, IntentListener {
    private String logTag;

    /**
     * Static, so it starts false in a fresh process and survives only while the process lives.
     * onDestroy sets it, onCreate reads it in checkServiceCrash and then clears it.
     */
    static boolean hasDestroyed;

    /**
     * Shared by the device-id and config retry paths and mirrored to persistent storage through
     * RetryHelper, so backoff continues across process restarts. Every success resets it to 0.
     */
    private int retryCount;

    // Agent state: 0 idle, 1 syncing agent data, 2 stop requested while syncing,
    // 3 updating config, 4 stop requested while updating, 5 running,
    // 6 stop requested while fetching an app token, 7 stopped.
    private int status;

    /**
     * Registered lazily on the application context and unregistered in onDestroy; non-null means
     * it is registered.
     */
    private StateQueryReceiver stateQueryReceiver;
    /**
     * Receives the config refresh and connectivity retry tasks. requestStop is called on stop, on
     * destroy, on a detected crash and after a new config is saved.
     */
    private NotificationHandler tokenScheduler;
    private SubscribeHandler appTokenFetcher;
    /**
     * The token request queue read by appTokenFetcher. handle sets it to null after a null result,
     * and checkAppToken rebuilds it and restarts the fetcher.
     */
    private AppTokenQueue subscribeTracker;
    /**
     * Keyed by app id: this store holds the latest token for each app, and notifStore holds the
     * GMT time of that app's last notification. Both are exported as JSON to state queries.
     */
    private PrefsStore appTokenStore;
    private PrefsStore notifStore;

    /**
     * True from sending ROOT_ELECTION until NEGOTIATION_COMPLETE. It stops a second election from
     * starting and makes handleIntent discard device-id results.
     */
    private volatile boolean negotiating = false;
    /**
     * Set while a peer query or a server device-id request is outstanding, so syncAgentData
     * returns without sending a duplicate. QUERY_DEVICEID_COMPLETE and handleIntent clear it.
     */
    private boolean waitingDeviceId = false;
    /**
     * Peers are queried at most once per service instance; once this is set, syncAgentData goes to
     * the server.
     */
    private boolean queriedOtherAgent = false;
    /**
     * Toggles across two passes of syncAgentData. The first pass with a valid id sets it and
     * broadcasts SYNC_AGENT_REQ, and the pass after SYNC_AGENT_COMPLETE clears it and checks
     * config.
     */
    private boolean syncRequested = false;
    /**
     * Holds app ids whose STOP_SERVICE arrived while an agent sync was outstanding. They are
     * removed from the recorder when SYNC_AGENT_COMPLETE arrives.
     */
    private List<String> pendingAppIds = new ArrayList<String>();
    /**
     * Allows one token request in flight at a time. Set only when a request thread starts and
     * cleared at the top of handle.
     */
    private boolean gettingAppToken = false;

    private AlarmManager alarmManager;
    /**
     * Fires ConfigAlarmCallback when the current config's validity period ends.
     */
    private SNPAlarm configTimer;
    /**
     * Created with the service instance and handed to the helper objects. handle also posts its
     * delayed token retry on it.
     */
    Handler handler = new Handler();

    /**
     * Many methods dereference this without a null check, so loadConfig in onCreate must run
     * before any command is handled.
     */
    private PushConfig config = null;

    @Override
    public void onCreate() {
        Context context = this.getBaseContext();
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // tokenScheduler and the token fetcher are built before checkServiceCrash, which calls
        // tokenScheduler.requestStop.
        tokenScheduler = new NotificationHandler(this.getApplicationContext(), alarmManager, this);
        appTokenFetcher = new SubscribeHandler(context, handler);
        subscribeTracker = new AppTokenQueue(context);
        appTokenFetcher.start(subscribeTracker, this);
        status = 0;
        configTimer = new SNPAlarm(context, alarmManager, new ConfigAlarmCallback(), "ConfigValidTimer");
        appTokenStore = new PrefsStore(context, "SNP_KV_TOKEN");
        notifStore = new PrefsStore(context, "SNP_KV_NOTIF");

        logTag = "PushAgentService@" + context.getPackageName();
        if (Logger.level <= Log.INFO) {
            Logger.logInfo(this.logTag, "onCreate()...hasDestroyed:" + hasDestroyed);
        }
        // config must be loaded before checkServiceCrash, because it can call scheduleAlarm, and
        // before the first onStartCommand reads fields such as label.
        loadConfig(context);
        // Restores the persisted retry count so a restarted process does not start its backoff
        // from zero.
        retryCount = RetryHelper.getRetryCount(context);

        checkServiceCrash();
        // mark Service is created after we check the service crash behavior.
        hasDestroyed = false;
    }

    /**
     * Older platform entry point; it and onStartCommand both route into handleCommand.
     */
    @Override
    public void onStart(Intent intent, int startID) {
        if (Logger.level <= Log.INFO) {
            Logger.logInfo(this.logTag, "onStart() - startID : " + startID);
        }
        this.handleCommand(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Logger.level <= Log.INFO) {
            Logger.logInfo(this.logTag, "onStartCommand() - flags : " + flags + ", startId : " + startId);
        }
        this.handleCommand(intent);
        if (Logger.level <= Log.INFO) {
            Logger.logInfo(this.logTag, "onStartCommand()... finish");
        }
        // START_STICKY lets the system recreate the service after it is killed, possibly
        // delivering a null intent, which handleCommand ignores.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Status 7 is a deliberate stop, so the CHECK_ALIVE alarm is only cancelled. Any other
        // teardown re-arms it with the short retry interval so the service comes back soon.
        if (status == 7) {
            scheduleAlarm(false, false);
        } else {
            scheduleAlarm(true, true);
        }
        if (null != tokenScheduler) {
            tokenScheduler.requestStop();
            tokenScheduler = null;
        }
        if (null != stateQueryReceiver) {
            // Unregisters from the application context because checkStateQueryReceiver registered
            // it there.
            getBaseContext().getApplicationContext().unregisterReceiver(stateQueryReceiver);
        }
        configTimer.stopAlarm();

        Logger.resetWithContext(this);
        // Marks a clean shutdown; the next onCreate in this process then skips the crash restart.
        hasDestroyed = true;
        if (Logger.level <= Log.DEBUG) {
            Logger.logDebug(this.logTag, "onDestory().. status = " + status);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Dispatches one command by its action string. It returns true on every path, and a null
     * intent or null action is ignored.
     */
    private boolean handleCommand(Intent intent) {
        if (null == intent) {
            return true;
        }

        String action = intent.getAction();
        if (Logger.level <= Log.DEBUG) {
            Logger.logDebug(this.logTag, "handleCmd() : action= " + action + ", mStatus = " + status
                    + ", mIsNegotiation=" + negotiating);
        }

        if (null == action) {
            return true;
        }

        if (action.equals("com.yahoo.snp.android.START_SERVICE")) {
            // Status 1 means a sync is already running, and startAgent would start another pass of
            // it. The state receiver is registered either way.
            if (status != 1) {
                this.startAgent();
            }
            registerStateReceiver();
        } else if (action.equals("com.yahoo.snp.android.QUERY_DEVICEID_COMPLETE")) {
            waitingDeviceId = false;
            int result = intent.getIntExtra("result", -1);
            if (result == 0) {
                String id = intent.getStringExtra("devID");
                config.setLabel(id);
            }
            syncAgentData();
        } else if (action.equals("com.yahoo.snp.android.SYNC_AGENT_COMPLETE")) {
            AgentStateRecorder recorder = new AgentStateRecorder(this.getBaseContext());
            if (pendingAppIds.size() > 0) {
                recorder.removeAppIds(pendingAppIds);
                pendingAppIds.clear();
            }
            boolean hasRunningInstance = recorder.getCount() > 0;
            if (hasRunningInstance) {
                syncAgentData();
            } else {
                stopService2(null);
            }
        } else if (action.equals("com.yahoo.snp.android.GET_CONFIG_COMPLETE")) {
            // Sent by onConfigReceived after a new config is saved, or by its retry alarm. A saved
            // config has retryDelay equal to the fetch time, so checkConfigValid sees pastTime 0
            // and starts the timer.
            checkConfigValid();
        } else if (action.equals("com.yahoo.snp.android.CHECK_ALIVE")) {
            if (Logger.level <= Log.INFO) {
                Logger.logInfo(this.logTag, "checkServiceAlive() - mStatus : " + status);
            }
            Context context = this.getBaseContext();

            if (PushUtil.isAppRunning(context) && PushUtil.isWorker(context)) {
                scheduleAlarm(true, false);
                registerStateReceiver();

                if (status == 0) {
                    startAgent();
                }
            } else {
                scheduleAlarm(false, false);
            }
        } else if (action.equals("com.yahoo.snp.android.STOP_SERVICE")) {
            stopService2(intent);
        } else if (action.equals("com.yahoo.snp.android.connectivity.change")) {
            if (Logger.level <= Log.INFO) {
                Logger.logInfo(this.logTag, "onConnectivityChange() - mStatus : " + status);
            }
            // While syncing, the restored network may let the pending server request proceed.
            // While running, the scheduler gets a connectivity retry task bound to the current
            // config.
            if (status == 1) {
                syncAgentData();
            } else if (status == 5) {
                tokenScheduler
                        .dispatch(new ConnectivityRetryTask(tokenScheduler, tokenScheduler, this.config));
            }
        } else if (action.equals("com.yahoo.snp.android.CHECK_GET_APPTOKEN_IND")) {
            checkAppToken();
        } else if (action.equals("com.yahoo.snp.android.ROOT_ELECTION")) {
            // The election is an ordered broadcast tagged with this package id, whose result is
            // collected by PushBroadcastReceiver. negotiating keeps two elections from
            // overlapping.
            if (negotiating) {
                if (Logger.level <= Log.INFO) {
                    Logger.logInfo(this.logTag, "sendIntentRootElect(), has already in negotiation!");
                }
            } else {
                negotiating = true;
                Context context = this.getBaseContext();
                Intent negotiIntent = new Intent("com.yahoo.snp.android.ROOT_ELECTION");
                String packageIDStr = PushUtil.agentWorker(context).getPackageId();
                negotiIntent.putExtra("sender", packageIDStr);
                context.sendOrderedBroadcast(negotiIntent, "com.yahoo.snp.android.permission.ACCESS_PUSHAGENT",
                        new PushBroadcastReceiver(), null, -1, packageIDStr, null);
                if (Logger.level <= Log.DEBUG) {
                    Logger.logDebug(this.logTag, "sendIntentRootElect() - start worker elect");
                }
            }
            registerStateReceiver();
        } else if (action.equals("com.yahoo.snp.android.NEGOTIATION_COMPLETE")) {
            boolean isWorker = intent.getBooleanExtra("isWorker", false);
            if (Logger.level <= Log.INFO) {
                Logger.logInfo(this.logTag, "onNegotiationComplete() - mStatus : " + status + ", isWorker :" + isWorker);
            }
            negotiating = false;
            Intent overIntent = new Intent(this, PushAgentReceiver.class);
            overIntent.setAction("com.yahoo.snp.android.ROOT_ELECTION_OVER");
            this.getBaseContext().sendBroadcast(overIntent, "com.yahoo.snp.android.permission.ACCESS_PUSHAGENT");
            if (isWorker) {
                startAgent();
                registerStateReceiver();
            } else {
                doStopAgent();
            }
        } else if (action.equals("com.yahoo.snp.android.GET_DEV_ID_COMPLETE")) {
            syncAgentData();
        } else if (action.equals("com.yahoo.snp.android.CONFIG_INVLIAD")) {
            if (Logger.level <= Log.DEBUG) {
                Logger.logDebug(this.logTag, "onConfigInvalid() : mStatus = " + status);
            }
            if (status == 5) {
                checkConfigValid();
            }
        } else if (action.equals("com.yahoo.snp.android.RECEIVE_NOTIF")) {
            String appID = intent.getStringExtra("appID");
            if (appID != null) {
                Date date = new Date();
                notifStore.putValue(appID, date.toGMTString());
            }
        }
        return true;
    }

    /**
     * Maps the current status to a start action. States 0 and 1 run or continue the sync.
     * Pending-stop states 2, 4 and 6 fall back to their in-progress states 1, 3 and 5, which
     * cancels the stop. State 3 waits for its config fetch, 5 restarts the config timer, and 7 is
     * ignored.
     */
    private void startAgent() {
        if (Logger.level <= Log.INFO) {
            Logger.logInfo(this.logTag, "startAgentService() - mStatus : " + status);
        }
        switch (status) {
            case 0:
            case 1:
                syncAgentData();
                break;

            case 2:
                status = 1;
                break;

            case 3:
                break;

            case 4:
                status = 3;
                break;

            case 5:
                startConfigTimer();
                break;

            case 6:
                status = 5;
                break;

            default:
                break;
        }

    }

    /**
     * Moves device-id acquisition forward one step per call. A valid id leads to the peer sync or
     * config check, a missing id first queries the peers once, and after that the server is asked.
     * Each reply re-enters here through handleCommand.
     */
    private void syncAgentData() {
        if (Logger.level <= Log.INFO) {
            Logger.logInfo(this.logTag, "syncAgentData() - status : " + status);
        }

        // Status 2 means a stop arrived during the sync; doStopAgent now finishes it, moving to 7
        // and stopping the service.
        if (status == 2) {
            doStopAgent();
            return;
        }
        status = 1;

        // Keeps the CHECK_ALIVE alarm on the long interval for as long as the agent is syncing.
        scheduleAlarm(true, false);

        if (waitingDeviceId) {
            if (Logger.level <= Log.INFO) {
                Logger.logInfo(this.logTag,
                        "syncAgentData() - waiting get/query device response, then return");
            }
            return;
        }

        Context context = this.getBaseContext();
        boolean hasStartRequest = false;

        String devID = config.label;
        if (PushUtil.isValidToken(devID)) {
            if (Logger.level <= Log.INFO) {
                Logger.logInfo(this.logTag, "syncAgentData() - device id = " + devID);
            }
            // ask other push agents to sync before checking the config
            if (config.notifEnabled && !syncRequested) {
                syncRequested = true;
                Intent intent = new Intent("com.yahoo.snp.android.SYNC_AGENT_REQ");
                intent.addCategory("com.yahoo.snp.android.SUBSCRIBE_SERVICE");
                sendOrderedBroadcast(intent, "com.yahoo.snp.android.permission.ACCESS_PUSHAGENT",
                        new PushBroadcastReceiver(), null, 0, null, null);
            } else {
                syncRequested = false;
                checkConfigValid();
            }

            return; // abort subsequent steps since we've got device id
        } else if (!queriedOtherAgent) {
            // try to get id from other push agent
            if (Logger.level <= Log.DEBUG) {
                Logger.logDebug(this.logTag,
                        "syncAgentData() - query dev id from other push agent! id=" + devID);
            }
            Intent intent = new Intent("com.yahoo.snp.android.QUERY_DEVICEID_REQ");
            intent.addCategory("com.yahoo.snp.android.SUBSCRIBE_SERVICE");
            sendOrderedBroadcast(intent, "com.yahoo.snp.android.permission.ACCESS_PUSHAGENT",
                    new PushBroadcastReceiver(), null, 0, null, null);

            queriedOtherAgent = true;
            waitingDeviceId = true;
            return; // waiting for other push agent's response.
        } else {
            // Returning with status still 1 lets a later connectivity change call syncAgentData
            // again.
            boolean isConnected = NetworkHelper.isNetworkAvailable(context, false);
            if (!isConnected) {
                if (Logger.level <= Log.ERROR) {
                    Logger.logError(this.logTag, "syncAgentData() - return since network not available!");
                }
                return; // device id not ready and no network.
            }

            // The result comes back through handleIntent because this service is set as the
            // interceptor. waitingDeviceId is set only when the request thread actually started.
            RegisterHandler registerHandler = new RegisterHandler(context, handler);
            if (Logger.level <= Log.INFO) {
                Logger.logInfo("RegisterHandler", "entry getDeviceID()");
            }
            if (!NetworkHelper.isNetworkAvailable(registerHandler.context, false)) {
                if (Logger.level <= Log.ERROR) {
                    Logger.logError("RegisterHandler", "getDeviceID() - network not available!");
                }
            } else {
                registerHandler.interceptor = this;
                new Thread(registerHandler.deviceIdTask, "getDeviceID").start();
                hasStartRequest = true;
            }
            if (hasStartRequest) {
                waitingDeviceId = true;
            }
        }
    }

    /**
     * Replaces the in-memory config with the stored one. It runs at creation and after a fetched
     * config has been saved.
     */
    private void loadConfig(Context context) {
        ConfigStore configStore = new ConfigStore(context);
        config = configStore.getConfig(-1);
    }

    private void checkConfigValid() {
        // Status 4 means a stop arrived during the config fetch. The stop finishes here, setting 7
        // before stopService2 so doStopAgent takes its stopSelf branch.
        if (status == 4) {
            if (Logger.level <= Log.DEBUG) {
                Logger.logDebug(this.logTag, "updateConfig() : stop service ...");
            }
            status = 7;
            stopService2(null);
            return;
        }
        Context context = this.getBaseContext();
        long now = System.currentTimeMillis();
        // retryDelay holds the time of the last successful fetch in milliseconds, set in
        // onConfigReceived. Example: fetched at T, now T+90 min, so pastTime is 90. With
        // cfgValidPeriod 120 the config is still valid. Integer division truncates, so 89.9
        // minutes counts as 89.
        long pastTime = (now - config.retryDelay) / 60000L;
        if (Logger.level <= Log.DEBUG) {
            Logger.logDebug(this.logTag, "checkCfgValid() : currTime = " + (now / 60000L)
                    + "min., pastTime = " + pastTime + "min., validPeriod = "
                    + config.cfgValidPeriod + "min.");
        }

        if (pastTime < config.cfgValidPeriod) {
            if (Logger.level <= Log.DEBUG) {
                Logger.logDebug(this.logTag, "updateConfig() : config is still valid");
            }
            // Clearing notifEnabled after the first valid config has two effects. Later sync
            // passes skip SYNC_AGENT_REQ, and an exhausted config retry takes the relaunch branch
            // in onConfigReceived.
            if (config.notifEnabled) {
                ConfigStore configStore = new ConfigStore(context);
                config.setNotifEnabled(false);
                configStore.saveConfig(config);
            }
            startConfigTimer();
            return;
        }

        // Status is set to 3 before the fetch starts, so a stop arriving meanwhile is deferred as
        // 4.
        status = 3;
        ConfigHandler configHandler = new ConfigHandler(context, handler);
        boolean isStarted = false;
        if (Logger.level <= Log.INFO) {
            Logger.logInfo(configHandler.tag, "entry getConfig() : isBackground = false");
        }
        if (!NetworkHelper.isNetworkAvailable(configHandler.context, false)) {
            if (Logger.level <= Log.ERROR) {
                Logger.logError(configHandler.tag, "getConfig() - return false, error parameters!");
            }
        } else {
            // The server URL and timeouts are read fresh from the store rather than from the
            // in-memory config. This service is passed as the callback that receives the result.
            PushConfig serverConfig = new ConfigStore(configHandler.context).getConfig(536577);
            String serverUrl = serverConfig.cfgServer;
            if (serverUrl == null) {
                if (Logger.level <= Log.ERROR) {
                    Logger.logError(configHandler.tag, "getConfig() : return false due to empty server url");
                }
            } else {
                if (Logger.level <= Log.INFO) {
                    Logger.logInfo(configHandler.tag, "getConfig() : url = " + serverUrl + ", con timeout = "
                            + serverConfig.httpConTimeout + ", so timeout = " + serverConfig.httpSoTimeout);
                }
                new GetConfigThread(configHandler.context, configHandler.handler, this, serverConfig).start();
                isStarted = true;
            }
        }
        // If the fetch could not start, for lack of network or URL, the failure path runs
        // synchronously and uses up one config retry.
        if (!isStarted) {
            if (Logger.level <= Log.DEBUG) {
                Logger.logDebug(this.logTag,
                        "updateConfig() : getConfig() failed, invoke callback directly!");
            }
            this.onConfigReceived(null);
        }
    }

    /**
     * Enters the running state and arms the config timer for the rest of the validity period. It
     * then starts token processing, which needs status 5, and dispatches a config refresh task.
     */
    private void startConfigTimer() {
        if (Logger.level <= Log.INFO) {
            Logger.logInfo(this.logTag, "startHandler()... mStatus = " + status);
        }
        status = 5;
        long validPeriod = config.cfgValidPeriod * 60000L;
        long updateTime = config.retryDelay;
        long now = System.currentTimeMillis();
        // Remaining validity in milliseconds. Example: validity 60 min, last fetch 70 min ago, so
        // the result is -10 min and is clamped to 5 min. When the timer fires, CONFIG_INVLIAD
        // leads checkConfigValid to refetch.
        long startTime = validPeriod + updateTime - now;
        if (startTime < 5 * 60000L) {
            startTime = 5 * 60000L; // shortest start time to
                                    // expiration
        }
        configTimer.resetAlarm(startTime);
        checkAppToken();
        tokenScheduler.dispatch(new ConfigRefreshTask(tokenScheduler, tokenScheduler, this.config));
    }

    /**
     * Starts the request at the head of the token queue if the agent is running, the network is up
     * and no request is in flight. An empty queue or a failed start is reported back through the
     * fetcher so handle can move on.
     */
    private void checkAppToken() {
        if (Logger.level <= Log.INFO) {
            Logger.logInfo(this.logTag, "checkAppTokenReq() - status = " + status);
        }
        if (status != 5) {
            return;
        }

        // handle sets the queue to null after a null result, so it is rebuilt here and the fetcher
        // is restarted with it.
        if (null == subscribeTracker) {
            subscribeTracker = new AppTokenQueue(this.getBaseContext());
            appTokenFetcher.start(subscribeTracker, this);
        }

        Context context = this.getBaseContext();
        boolean isStarted = false;
        boolean isConnected = NetworkHelper.isNetworkAvailable(context, false);
        if (!isConnected) {
            if (Logger.level <= Log.ERROR) {
                Logger.logError(this.logTag, "checkAppTokenReq() - return since network not available!");
            }
            return; // no network.
        }

        if (gettingAppToken) {
            return;
        }
        SubscribeHandler fetcher = this.appTokenFetcher;
        // The in-memory list is reloaded from requestSender only when empty. If it is still empty,
        // null is reported to the fetcher's listener.
        int size = fetcher.pendingRequests.size();
        if (fetcher.requestSender == null) {
            if (fetcher.listener != null) {
                fetcher.listener.handle(null);
            }
        } else if ((size == 0 ? fetcher.requestSender.loadAppTokenReqs(fetcher.pendingRequests) : size) == 0) {
            // no pending token request
            if (fetcher.listener != null) {
                fetcher.listener.handle(null);
            }
        } else {
            // The head request is not removed here; handle dequeues it only after success or
            // retries are exhausted. Its try count is raised and written back through setTryNum
            // before the request starts, and handle reads it back from subscribeTracker to bound
            // retries.
            fetcher.currentRequest = fetcher.pendingRequests.get(0);
            int tryCount = fetcher.currentRequest.tryCount + 1;
            fetcher.currentRequest.tryCount = tryCount;
            fetcher.requestSender.setTryNum(fetcher.currentRequest.appId, tryCount);
            int reqId = fetcher.currentRequest.reqId;
            String appId = fetcher.currentRequest.appId;
            long requestTime = fetcher.currentRequest.expire;
            boolean isBackground = fetcher.currentRequest.background;
            DefaultIntentHandler defaultHandler = fetcher.defaultHandler;
            if (Logger.level <= Log.INFO) {
                Logger.logInfo(fetcher.tag, "entry getAppToken() - appID = " + appId + ", isBackground : "
                        + isBackground);
            }
            boolean requestStarted;
            if (appId != null && appId.length() != 0
                    && NetworkHelper.isNetworkAvailable(fetcher.context, isBackground)) {
                PushConfig tokenConfig = new ConfigStore(fetcher.context).getConfig(12293);
                fetcher.deviceId = tokenConfig.label;
                fetcher.serverUrl = tokenConfig.subUrl;
                fetcher.connectTimeout = tokenConfig.httpConTimeout;
                fetcher.socketTimeout = tokenConfig.httpSoTimeout;
                // The request needs a non-empty device id and a subscribe URL from the stored
                // config; otherwise it fails immediately.
                if (fetcher.deviceId != null && fetcher.deviceId.length() != 0 && fetcher.serverUrl != null) {
                    if (Logger.level <= Log.INFO) {
                        Logger.logInfo(fetcher.tag,
                                "SubscribeHandler() : devID = " + fetcher.deviceId + ", url = " + fetcher.serverUrl
                                + ", con timeout = " + fetcher.connectTimeout + ", so timeout = "
                                + fetcher.socketTimeout);
                    }
                    fetcher.new TokenRequestThread(new AppTokenRequest(reqId, appId, requestTime, isBackground,
                            tryCount, defaultHandler)).start();
                    requestStarted = true;
                } else {
                    if (Logger.level <= Log.ERROR) {
                        Logger.logError(fetcher.tag,
                                "SubscribeHandler() : devID = " + fetcher.deviceId + ", url = " + fetcher.serverUrl);
                    }
                    requestStarted = false;
                }
            } else {
                if (Logger.level <= Log.ERROR) {
                    Logger.logError(fetcher.tag, "getAppToken() - return false, error parameters!");
                }
                requestStarted = false;
            }
            // A request that could not start is reported as failed at once with a null token
            // through the default handler.
            if (!requestStarted) {
                fetcher.currentRequest.listener = fetcher.defaultHandler;
                fetcher.reportAppToken(null, fetcher.currentRequest);
                isStarted = false;
            } else {
                isStarted = true;
            }
        }
        // Stays false on every early return, so only a started request blocks later calls.
        gettingAppToken = isStarted;
    }

    /**
     * Handles a stop request. The app id is remembered if a peer sync is outstanding, and the
     * agent stops only when AgentStateRecorder has no running instances. SYNC_AGENT_COMPLETE and
     * checkConfigValid call it with a null intent.
     */
    private void stopService2(Intent intent) {
        if (Logger.level <= Log.INFO) {
            Logger.logInfo(this.logTag, "stopService() - mStaus = " + status + ", IsGettingAppToken = "
                    + gettingAppToken);
        }

        // Remember app ids that stop while an agent sync is pending.
        if (syncRequested && intent != null) {
            String appID = intent.getStringExtra("appID");
            if (appID != null) {
                pendingAppIds.add(appID);
            }
        }

        AgentStateRecorder recorder = new AgentStateRecorder(this.getBaseContext());
        int instanceCount = recorder.getCount();
        if (instanceCount > 0) {
            if (Logger.level <= Log.INFO) {
                Logger.logInfo(this.logTag, "stopService() - there still running instance : "
                        + instanceCount);
            }
        } else {
            doStopAgent();
        }
    }

    /**
     * Stops the agent, or defers the stop if work is in flight. Status 1, 3 and 5-with-token-fetch
     * become 2, 4 and 6. Those are finished later, by syncAgentData, checkConfigValid and
     * handle(). The deferred branches return before the config timer is stopped.
     */
    private void doStopAgent() {
        if (status == 1) {
            status = 2;
            if (Logger.level <= Log.DEBUG) {
                Logger.logDebug(this.logTag, "doStopAgent() mStatus:" + status);
            }
            return;
        } else if (status == 3) {
            status = 4;
            if (Logger.level <= Log.DEBUG) {
                Logger.logDebug(this.logTag, "doStopAgent() mStatus:" + status);
            }
            return;
        } else if (status == 5 && gettingAppToken) {
            status = 6;
            if (Logger.level <= Log.DEBUG) {
                Logger.logDebug(this.logTag, "doStopAgent() mStatus:" + status);
            }
            return;
        } else if (status == 5 || status == 2
                || status == 6) {
            tokenScheduler.requestStop();
            status = 7;
            stopSelf();
        } else if (status == 7 || status == 0) {
            stopSelf();
        }

        if (Logger.level <= Log.DEBUG) {
            Logger.logDebug(this.logTag, "doStopAgent() mStatus:" + status);
        }
        // Reached by every branch that does not defer the stop.
        configTimer.stopAlarm();
    }

    /**
     * Cancels the CHECK_ALIVE alarm and, when setup is true, re-arms it as an inexact repeating
     * wakeup. The first fire is one gap from now: serviceRetryInterval when useShortGap is true,
     * as from onDestroy, and serviceCheckInterval otherwise.
     */
    private void scheduleAlarm(boolean setup, boolean useShortGap) {
        Context context = this.getBaseContext();
        Intent intent = new Intent(context, PushAgentService.class);
        intent.setAction("com.yahoo.snp.android.CHECK_ALIVE");
        // The same component, action and request code 0 produce a matching PendingIntent each
        // time, so cancel removes whatever alarm an earlier call set.
        PendingIntent sender = PendingIntent.getService(context, 0, intent, 0);
        alarmManager.cancel(sender);
        if (!setup) {
            return;
        }

        long gapTime;
        if (useShortGap) {
            gapTime = config.serviceRetryInterval;
        } else {
            gapTime = config.serviceCheckInterval;
        }
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
                + gapTime, gapTime, sender);
    }

    @Override
    public final boolean onConfigReceived(String result) {
        if (Logger.level <= Log.DEBUG) {
            Logger.logDebug(this.logTag, "onGetConfigComplete() ...");
        }

        Context context = this.getBaseContext();
        Intent aliveIntent = new Intent(context, PushAgentService.class);
        aliveIntent.setAction("com.yahoo.snp.android.GET_CONFIG_COMPLETE");
        if (result != null && result.length() > 0) { // Got config
            ConfigStore configStore = new ConfigStore(context);
            PushConfig resultConfig = new PushConfig(result);
            resultConfig.setRetryDelay(System.currentTimeMillis());
            configStore.saveConfig(resultConfig); // save success time
            loadConfig(context); // save config in memory
            // Tasks already dispatched were built with the previous config object.
            // startConfigTimer dispatches a new refresh task with the reloaded one.
            tokenScheduler.requestStop();
            context.startService(aliveIntent);
            resetRetryCount();
        }
        // Failed to get config
        else {
            // Example with getCfgRetryCount 3: failures at retryCount 0, 1 and 2 schedule backoff
            // alarms. At 3 the final branch runs once and raises the count to 4. Later failures
            // only set status 0 and wait for CHECK_ALIVE.
            int maxRetryCount = config.getCfgRetryCount;
            // Retry with backoff
            if (retryCount < maxRetryCount) {
                long delay = RetryHelper.computeBackoff(retryCount, config.getCfgRetryInterval);
                PendingIntent sender = PendingIntent.getService(context, 0, aliveIntent, 0);
                alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + delay, sender);
                if (Logger.level <= Log.ERROR) {
                    Logger.logError(this.logTag, "onGetConfigComplete() - failed to get config, delay :"
                            + delay + " ms to retry, couter : " + retryCount);
                }
                incrementRetry();
            }
            // Last retry reached
            else if (retryCount == maxRetryCount) {
                // notifEnabled stays true until checkConfigValid first finds a valid config. So at
                // the final retry a first launch reports error -5 and idles, while a relaunch
                // keeps running on the old config.
                if (config.notifEnabled) { // Invalid for first launch
                    if (Logger.level <= Log.DEBUG) {
                        Logger.logDebug(this.logTag,
                                "checkCfgValid() : invalid for finish retry on first launch. retry count = "
                                        + maxRetryCount);
                    }
                    if (Logger.level <= Log.ERROR) {
                        Logger.logError(
                                this.logTag,
                                "onGetConfigComplete() - failed to get config, will send broadcast, stop retry and wait for CHECK_ALIVE.");
                    }
                    Intent bc = new Intent("com.yahoo.snp.android.EVENT.IND");
                    bc.putExtra("eventType", "errorEvent");
                    bc.putExtra("result", -5);
                    context.sendBroadcast(bc, "com.yahoo.snp.android.permission.ACCESS_PUSHAGENT");
                    status = 0;
                } else { // Valid for relaunch
                    if (Logger.level <= Log.DEBUG) {
                        Logger.logDebug(this.logTag,
                                "checkCfgValid() : valid for finish retry on relaunch. retry count = "
                                        + maxRetryCount);
                    }
                    startConfigTimer();
                }
                incrementRetry();
            }
            // Exceeded Max retry
            else {
                status = 0;
                if (Logger.level <= Log.ERROR) {
                    Logger.logError(
                            this.logTag,
                            "onGetConfigComplete() - failed to get config, already exceed maximum retry times, will wait for CHECK_ALIVE.");
                }
            }
        }
        return false;
    }

    /**
     * Completion callback for the device-id request. Results are ignored during root election.
     * Success saves the id, resets retries, re-enters via GET_DEV_ID_COMPLETE and broadcasts RESET
     * to the other agents. A failure with a stop pending re-enters at once so syncAgentData can
     * stop. Other failures retry with backoff, report error -2 at the limit, and idle after that.
     */
    @Override
    public final boolean handleIntent(Intent intentOrtoken) {
        if (Logger.level <= Log.INFO) {
            Logger.logInfo(this.logTag, "OnGetDeviceIDComplete() ...");
        }
        // Cleared before the negotiation check, so a discarded result still lets the next sync
        // pass send a new request.
        waitingDeviceId = false;
        if (negotiating) {
            if (Logger.level <= Log.DEBUG) {
                Logger.logDebug(this.logTag,
                        "OnGetDeviceIDComplete() - just return since it's in negotiation status!");
            }
            return true;
        }

        Context context = this.getBaseContext();
        Intent aliveIntent = new Intent(context, PushAgentService.class);
        aliveIntent.setAction("com.yahoo.snp.android.GET_DEV_ID_COMPLETE");

        int result = intentOrtoken.getIntExtra("result", -1);
        if (result == 0) {
            ConfigStore configStore = new ConfigStore(context);
            String picksDevId = intentOrtoken.getStringExtra("devID");
            config.setLabel(picksDevId);
            // Saving the id lets a later process or sync pass find it without a new request. The
            // RESET broadcast then tells the peer agents about it.
            configStore.saveConfig(config); // 0. save config
            resetRetryCount();
            context.startService(aliveIntent); // 1. restart service
            Intent resetIntent = new Intent("com.yahoo.snp.android.RESET"); // 2. notify other agents
                                                                            // of the new device id
            resetIntent.addCategory("com.yahoo.snp.android.NOTIFICATION_SERVICE");
            context.sendBroadcast(resetIntent, "com.yahoo.snp.android.permission.ACCESS_PUSHAGENT");
            if (Logger.level <= Log.INFO) {
                Logger.logInfo(this.logTag,
                        "onGetDeviceIDComplete() - get a new device id, broadcast NOTIF_RESET intent!");
            }
            return false;
        } else {
            // With a stop pending, GET_DEV_ID_COMPLETE is sent at once, and syncAgentData sees
            // status 2 and finishes the stop.
            if (status == 2) {
                context.startService(aliveIntent);
            } else {
                // Example with getDevIdRetryCount 2: retryCount 0 and 1 schedule backoff alarms, 2
                // reports error -2 and raises the count to 3, and after that each failure only
                // idles. The counter is shared with config retries, so earlier config failures
                // shorten this budget.
                int maxRetryCount = config.getDevIdRetryCount;
                if (retryCount < maxRetryCount) {
                    PendingIntent sender = PendingIntent.getService(context, 0, aliveIntent, 0);
                    long delay = RetryHelper
                            .computeBackoff(retryCount, config.getDevIdRetryInterval);
                    alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + delay, sender);
                    if (Logger.level <= Log.ERROR) {
                        Logger.logError(this.logTag, "onGetDeviceIDComplete() - failed to get id, "
                            + "delay :" + delay
                            + "ms to retry, couter : " + retryCount);
                    }
                    incrementRetry();
                } else if (retryCount == maxRetryCount) {
                    status = 0;
                    Intent bc = new Intent("com.yahoo.snp.android.EVENT.IND");
                    bc.putExtra("eventType", "errorEvent");
                    bc.putExtra("result", -2);
                    context.sendBroadcast(bc, "com.yahoo.snp.android.permission.ACCESS_PUSHAGENT");
                    if (Logger.level <= Log.ERROR) {
                        Logger.logError(
                                this.logTag,
                                "onGetDeviceIDComplete() - failed to get id, will send broadcast, stop retry and wait for CHECK_ALIVE.");
                    }
                    incrementRetry();
                } else {
                    status = 0;
                    if (Logger.level <= Log.ERROR) {
                        Logger.logError(
                                this.logTag,
                                "onGetDeviceIDComplete() - failed to get id, already exceed maximum retry times, will wait for CHECK_ALIVE.");
                    }
                }
            }
        }
        return true;
    }

    /**
     * Keeps the in-memory and persisted counters equal; both helpers write the persisted value
     * through RetryHelper.
     */
    private void resetRetryCount() {
        retryCount = 0;
        RetryHelper.setRetryCount(this.getBaseContext(), 0);
    }

    private void incrementRetry() {
        retryCount++;
        RetryHelper.setRetryCount(this.getBaseContext(), retryCount);
    }

    @Override
    public final boolean handle(Intent intent) {
        if (Logger.level <= Log.INFO) {
            Logger.logInfo(this.logTag, "onSubscribeComplete() - intent = " + intent);
        }
        gettingAppToken = false;
        Context context = this.getBaseContext();
        Intent selfIntent = new Intent(context, PushAgentService.class);

        // Status 6 means a stop arrived during the fetch. doStopAgent now moves it to 7 and stops,
        // and the result is not processed.
        if (this.status == 6) {
            doStopAgent();
            return false;
        }
        boolean needSchedule = true;
        if (null != intent) {
            int result = intent.getIntExtra("result", -1);
            String appID = intent.getStringExtra("appID");
            if (-1 == result && null != subscribeTracker) {
                int reqID = intent.getIntExtra("reqID", -1);
                if (Logger.level <= Log.DEBUG) {
                    Logger.logDebug(this.logTag, "onSubscribeComplete() - appID=" + appID + " reqID="
                            + reqID);
                }

                // The request stays at the head of the queue, so the delayed checkAppToken picks
                // it again and raises its count. Example: a persisted count of 4 retries after 5
                // seconds, and 5 falls through to dequeue and move on.
                if (null != appID && reqID > 0) {
                    final int tryCount = subscribeTracker.getTryNum(reqID, appID);
                    if (Logger.level <= Log.DEBUG) {
                        Logger.logDebug(this.logTag, "onSubscribeComplete() - tryCount= " + tryCount);
                    }

                    if (tryCount < 5) {
                        needSchedule = false;
                        // retry to fetch app token
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (Logger.level <= Log.DEBUG) {
                                    Logger.logDebug(logTag, "onSubscribeComplete() - tryCount= "
                                            + tryCount);
                                }
                                checkAppToken();
                            }

                        }, 5000L);
                    }
                }
            }
            if (result == 0 && null != appID) {
                String apptoken = intent.getStringExtra("appToken");
                if (null != apptoken) {
                    appTokenStore.putValue(appID, apptoken);
                }

            }
            // Dequeues the processed request and sends CHECK_GET_APPTOKEN_IND so the next one
            // starts through handleCommand.
            if (needSchedule) {
                if (null != appTokenFetcher) {
                    // de-queue the current request which is being processed.
                    appTokenFetcher.dequeue();
                }
                selfIntent.setAction("com.yahoo.snp.android.CHECK_GET_APPTOKEN_IND");
                context.startService(selfIntent); // process the next
                                                  // token request.
            }
        } else {
            // A null intent means there was nothing to send or no sender. The queue is dropped and
            // checkAppToken rebuilds it on its next run.
            subscribeTracker = null;
        }
        return !needSchedule;
    }

    /**
     * Registers once on the application context, requiring the agent permission from broadcasters.
     * The null check makes the repeated calls from several commands harmless.
     */
    private void checkStateQueryReceiver(Context context) {
        Context ctx = context.getApplicationContext();
        if (stateQueryReceiver == null) {
            stateQueryReceiver = new StateQueryReceiver();
            IntentFilter intentFilter = new IntentFilter("com.yahoo.snp.android.STATE_QUERY_REQ");
            ctx.registerReceiver(stateQueryReceiver, intentFilter,
                    "com.yahoo.snp.android.permission.ACCESS_PUSHAGENT", null);
            if (Logger.level <= Log.INFO) {
                Logger.logInfo(this.logTag,
                        "checkStateQueryReceiver() : register state query receiver...");
            }
        }
        if (Logger.level <= Log.INFO) {
            Logger.logInfo(this.logTag, "checkStateQueryReceiver() : has register state query receiver!");
        }
    }

    /**
     * Must run after tokenScheduler is built and before onCreate clears hasDestroyed. In a fresh
     * process hasDestroyed is false, so recorded instances there trigger the restart.
     */
    private void checkServiceCrash() {
        if (Logger.level <= Log.INFO) {
            Logger.logInfo(this.logTag, "checkServiceCrash()...");
        }
        Context context = this.getBaseContext();
        AgentStateRecorder recorder = new AgentStateRecorder(context);
        // Running instances without a prior onDestroy mean the worker died
        // unexpectedly; start the service again immediately.
        if (PushUtil.isWorker(context) && recorder.getCount() > 0 && !hasDestroyed) {
            PushUtil.sendActionToAgent(context, "com.yahoo.snp.android.START_SERVICE");
            scheduleAlarm(false, false);
            tokenScheduler.requestStop();
            if (Logger.level <= Log.INFO) {
                Logger.logInfo(this.logTag, "checkServiceCrash() - start service!");
            }

        }
    }

    private void registerStateReceiver() {
        this.checkStateQueryReceiver(this.getBaseContext());
    }

    /**
     * Answers ordered STATE_QUERY_REQ broadcasts by setting result extras, and only when this
     * package is the worker. Example mappings: status 6 reports 3, while statuses 3, 4 and 7 all
     * report 0.
     */
    private final class StateQueryReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent != null && PushUtil.isWorker(context)) {
                if (!PushUtil.isWorker(context)) {
                    if (Logger.level <= Log.INFO) {
                        Logger.logInfo(logTag, "StateQueryReceiver:no woker found in agent DB");
                    }
                    return;
                }
                if (intent.getAction().equals("com.yahoo.snp.android.STATE_QUERY_REQ")) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("version", 26);
                    bundle.putString("worker", context.getPackageName());
                    // 0 idle, 1 active, 2 waiting, 3 stopping
                    int state = status == 0 ? 0
                            : status == 1 ? 1
                                    : status == 5 ? 2
                                            : (status == 6 || status == 2) ? 3
                                                    : 0;
                    bundle.putInt("state", state);
                    bundle.putBoolean("isNegotiating", negotiating);
                    bundle.putString("deviceID", config.label);
                    AgentStateRecorder recorder = new AgentStateRecorder(context);
                    List<String> appIDList = recorder.getAppIds();
                    StringBuilder strBuilder = new StringBuilder();
                    // Each id is followed by a semicolon, so ids a and b give "a;b;" and an empty
                    // list gives an empty string.
                    for (String appID : appIDList) {
                        strBuilder.append(appID);
                        strBuilder.append(";");
                    }
                    bundle.putString("runningApp", strBuilder.toString());
                    bundle.putInt("port", config.notifPort);
                    bundle.putString("appToken", appTokenStore.toJson());
                    bundle.putString("lastNotif", notifStore.toJson());
                    setResultExtras(bundle);
                    if (Logger.level <= Log.INFO) {
                        Logger.logInfo(logTag, "StateQueryReceiver.onReceiver() ...");
                    }
                }

            } else {
                if (Logger.level <= Log.INFO) {
                    Logger.logInfo(logTag, "StateQueryReceiver:intent == " + intent);
                }
            }
            return;
        }

    }

    /**
     * Runs when the config validity timer fires. It routes through startService so the check
     * happens in handleCommand, and only when the agent is running.
     */
    private final class ConfigAlarmCallback implements SNPAlarm.AlarmCallback {
        @Override
        public final void onAlarm() {
            if (Logger.level <= Log.DEBUG) {
                Logger.logDebug(logTag, "ConfigTimerCB.onAlarm() : mStatus = " + status);
            }
            if (status == 5) {
                Context context = PushAgentService.this.getBaseContext();
                Intent intent = new Intent(context, PushAgentService.class);
                intent.setAction("com.yahoo.snp.android.CONFIG_INVLIAD");
                context.startService(intent);
            }
        }
    }

    @Override
    public final void onIntent(Intent intent) {
        Context context = PushAgentService.this.getBaseContext();
        Intent notifIntent = new Intent(context, PushAgentService.class);
        notifIntent.setAction("com.yahoo.snp.android.RECEIVE_NOTIF");
        notifIntent.putExtra("appID", intent.getPackage());
        context.startService(notifIntent);
    }
}
