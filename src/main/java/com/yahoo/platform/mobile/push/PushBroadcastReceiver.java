/*
 * Handles the final result of three ordered broadcasts: root election, device ID query and agent
 * sync. It reads the result data, code and extras left by earlier receivers and persists what it
 * finds through ConfigStore, AgentDatabase, AppTokenQueue and AgentStateRecorder. It then reports
 * to PushAgentService with an intent whose action names the completed step. A valid device ID is
 * also announced to other apps through a permission-protected broadcast.
 */
package com.yahoo.platform.mobile.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Broadcast receiver that receives message from Android broadcast system
 *
 */
final class PushBroadcastReceiver extends BroadcastReceiver {
    /**
     * Built once from the first context's package name and reused for later broadcasts.
     */
    private static String logTag = null;

    @Override
    public final void onReceive(Context context, Intent intent) {
	if (logTag == null)
	    logTag = "OrderReturnReceiver@" + context.getPackageName();

	String action = intent.getAction();
	if (Logger.level <= Log.INFO)
	    Logger.logInfo(logTag, "onReceive() - action : " + action);
	
	if (action.equals("com.yahoo.snp.android.ROOT_ELECTION")) {

	    dealWithRootElectReturn(context, intent);
	    return;
	}

	if (action.equals("com.yahoo.snp.android.QUERY_DEVICEID_REQ")) {
	    // The device ID comes from the ordered broadcast's result data set by earlier receivers.
	    String devID = this.getResultData();
	    if (Logger.level <= Log.DEBUG)
		Logger.logDebug(logTag, "onQueryDevIDComplete result data=" + devID);

	    // A null ID, or one of 8 characters or fewer, is rejected; the service is told result -1
	    // with no devID, and nothing is saved.
	    if (devID == null || devID.length() <= 8) {
		Intent startIntent = new Intent(context, PushAgentService.class);
		startIntent.setAction("com.yahoo.snp.android.QUERY_DEVICEID_COMPLETE");
		startIntent.putExtra("result", -1);
		context.startService(startIntent);
		return;
	    }
	    
	    if (Logger.level <= Log.INFO)
		Logger.logInfo(logTag, "onQueryDevIDRsp() - get valid device id : " + devID);
	    
	    // The ID is stored as the config label before the broadcast to apps holding the access
	    // permission and before the service is told result 0.
	    ConfigStore cfgStore = new ConfigStore(context);
	    PushConfig info = new PushConfig(PushConfig.CFG_INFO_LABEL);
	    info.setLabel(devID);
	    cfgStore.saveConfig(info);

	    // tell app
	    Intent intentResult = new Intent("com.yahoo.snp.android.GET_DEVICEID_RESULT");
	    intentResult.addCategory("com.yahoo.snp.android.SUBSCRIBE_SERVICE");
	    intentResult.putExtra("errMsg", "get from query");
	    intentResult.putExtra("result", 0);
	    intentResult.putExtra("devID", devID);
	    String appID = context.getPackageName();
	    intentResult.putExtra("appID", appID);
	    context.sendBroadcast(intentResult, "com.yahoo.snp.android.permission.ACCESS_PUSHAGENT");

	    // send query complete intent to our own service
	    Intent startIntent = new Intent(context, PushAgentService.class);
	    startIntent.setAction("com.yahoo.snp.android.QUERY_DEVICEID_COMPLETE");
	    startIntent.putExtra("result", 0);
	    startIntent.putExtra("devID", devID);
	    context.startService(startIntent);
	    
	    return;
	}
	
	if (action.equals("com.yahoo.snp.android.SYNC_AGENT_REQ")) {
	    onSyncAgentComplete(context);
	}
    }

    private boolean dealWithRootElectReturn(Context ctx, Intent intent) {
	// Both the sending app and the result app must be resolved; if either is null, nothing is
	// saved and no intent is sent.
	AppInfo curApp = PushUtil.workerFromSender(intent, logTag);
	if (curApp == null)
	    return false;

	AppInfo sapp = PushUtil.workerFromResult(this, logTag);
	if (sapp == null)
	    return false;

	if (PushUtil.isValidToken(sapp.data)) {
	    ConfigStore cfgStore = new ConfigStore(ctx);
	    PushConfig info = new PushConfig(PushConfig.CFG_INFO_LABEL);
	    info.setLabel(sapp.data);
	    cfgStore.saveConfig(info);
	}

	// The database is closed in finally so a failing saveWorker does not leave it open.
	AgentDatabase db = null;
	try {
	    db = AgentDatabase.open(ctx);
	    if (db == null) {
		if (Logger.level <= Log.ERROR)
		    Logger.logError(logTag, "dealWithRootElectReturn() - can not initialize PushDB");
	    } else {
		db.saveWorker(sapp);
	    }

	} finally {
	    if (db != null)
		db.close();
	}

	if (Logger.level <= Log.DEBUG)
	    Logger.logDebug(logTag, "dealWithRootElectReturn()  sapp: " + curApp.appId + ", wapp: " + sapp.appId);

	// Through isWorker, the service learns whether the stored agent worker is the app that came
	// back in the election result.
	AppInfo workerInfo = PushUtil.agentWorker(ctx);
	Intent workerIntent = new Intent(ctx, PushAgentService.class);
	workerIntent.setAction("com.yahoo.snp.android.NEGOTIATION_COMPLETE");
	if (workerInfo.isSameApp(sapp)) {
	    workerIntent.putExtra("isWorker", true);
	} else {
	    workerIntent.putExtra("isWorker", false);
	}
	ctx.startService(workerIntent);

	return true;
    }

    private void onSyncAgentComplete(Context context) {
	// The result code is taken as the number of app entries in the extras, indexed from 1; for
	// example, code 2 reads getAppToken1, agentState1, getAppToken2 and agentState2.
	int receivers = getResultCode();
	if (receivers <= 0) {
	    PushUtil.sendActionToAgent(context, "com.yahoo.snp.android.SYNC_AGENT_COMPLETE");
	    return;
	}

	Bundle resultEx = this.getResultExtras(false);
	if (resultEx == null) {
	    PushUtil.sendActionToAgent(context, "com.yahoo.snp.android.SYNC_AGENT_COMPLETE");
	    return;
	}

	List<String> runningAgentUsers = new ArrayList<String>();
	List<AppTokenRequest> tokenReqs = new ArrayList<AppTokenRequest>();
	int index = 0;
	while (index < receivers) {
	    index++;

	    // retrieve getAppToken requests from each app
	    Bundle oneAppBundle = resultEx.getBundle("getAppToken" + Integer.toString(index));
	    if (oneAppBundle != null) {
		int reqIds[] = oneAppBundle.getIntArray("reqID");
		String appIds[] = oneAppBundle.getStringArray("appID");
		boolean isBackgrounds[] = oneAppBundle.getBooleanArray("isBackground");
		long expiredDates[] = oneAppBundle.getLongArray("expire");
		int tryCounts[] = oneAppBundle.getIntArray("tryCount");

		try {
		    int i = 0;
		    // reqID drives the length; if a parallel array is shorter, requests already built from
		    // this bundle are kept, the rest of it is dropped, and the loop moves on to the next
		    // index.
		    while (i < reqIds.length) {
			tokenReqs.add(new AppTokenRequest(reqIds[i], appIds[i], expiredDates[i], isBackgrounds[i], tryCounts[i], null));
			i++;
		    }

		} catch (ArrayIndexOutOfBoundsException e) {
		    if (Logger.level <= Log.ERROR)
			Logger.logError(logTag, "onQueryGetAppTokenReqComplete() ... out of bounds!");
		}
	    }

	    // retrieve agent state from each app
	    String appId = resultEx.getString("agentState" + Integer.toString(index));
	    if (appId != null) {
		runningAgentUsers.add(appId);
	    }
	}

	// The stores are opened only when there is something to add.
	if (tokenReqs.size() > 0) {
	    // save request
	    AppTokenQueue reqQueue = new AppTokenQueue(context);

	    int queueLength = reqQueue.addAppTokenReqs(tokenReqs);
	    if (Logger.level <= Log.INFO)
		Logger.logInfo(logTag, "onSyncAgentComplete() ... there are [" + queueLength + "] get appToken request");
	}

	if (runningAgentUsers.size() > 0) {
	    AgentStateRecorder recorder = new AgentStateRecorder(context);
	    int userCount = recorder.addAppIds(runningAgentUsers);
	    if (Logger.level <= Log.INFO)
		Logger.logInfo(logTag, "onSyncAgentComplete() ... there are [" + userCount + "] running agent user");
	}

	// SYNC_AGENT_COMPLETE is sent on each of the three exits, so the agent hears back even when no
	// data was returned.
	PushUtil.sendActionToAgent(context, "com.yahoo.snp.android.SYNC_AGENT_COMPLETE");
    }
}
