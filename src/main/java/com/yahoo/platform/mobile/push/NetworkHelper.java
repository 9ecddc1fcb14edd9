/*
 * Answers two connectivity questions for the push agent: whether a connected active network
 * exists, optionally honoring the system background-data setting, and whether the network has
 * changed since the last check in a way that calls for restarting the notification handler. The
 * change check keeps the last seen network type and Wi-Fi SSID in static fields. Its result
 * therefore depends on the sequence of earlier calls, and -1 in lastNetworkType means nothing is
 * recorded.
 */
package com.yahoo.platform.mobile.push;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

/**
 * The helper that to judge whether network is OK for connection
 *
 */
public final class NetworkHelper {
    private static final String LOG_TAG = "NetworkHelper";
    /**
     * Last recorded SSID and network type, shared across calls; null and -1 mean nothing has been
     * recorded.
     */
    static String lastWifiSsid;
    static int lastNetworkType = -1;

    /**
     * Judge whether network is OK for Yahoo SNP
     * 
     * @param context
     *            context
     * @param considerBackgroundDataSetting
     *            Flag to check whether use application on background
     * @return true if network is OK for Yahoo SNP
     */
    public static boolean isNetworkAvailable(Context context, boolean considerBackgroundDataSetting) {
	// A missing connectivity service counts as no network.
	ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	if(cm == null) {
	    if (Logger.level <= Log.ERROR)
		Logger.logError(LOG_TAG, "networkAvailable() - can not get service!");
	    return false;
	}
	
	// With considerBackgroundDataSetting true, a disabled system background-data setting makes the
	// network unavailable even when it is connected.
	if (considerBackgroundDataSetting && !cm.getBackgroundDataSetting()) {
	    if (Logger.level <= Log.ERROR)
		Logger.logError(LOG_TAG, "networkAvailable() - do not allow back ground data connection!");
	    return false;
	}

	boolean available = false;
	NetworkInfo info = cm.getActiveNetworkInfo();
	if (info != null && info.isConnected()) {
	    available = true;

	    if (Logger.level <= Log.INFO)
		Logger.logInfo(LOG_TAG, "networkAvailable() - active network type : " + info.getTypeName());
	} else {
	    if (Logger.level <= Log.ERROR)
		Logger.logError(LOG_TAG, "networkAvailable() - no active network!");
	}
	
	return available;
    }
    
    /**
     * @param context context of user
     * @return whether network is switched
     */
    public static boolean checkNetworkChange(Context context) {
	ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	if(cm == null) {
	    if (Logger.level <= Log.ERROR)
		Logger.logError(LOG_TAG, "checkNetworkChange() - can not get service!");
	    return false;
	}
	    
	NetworkInfo info = cm.getActiveNetworkInfo();
	// Losing the active network clears the record, so the next connected check is treated as a
	// first sighting and returns true.
	if(info == null){
	    if (Logger.level <= Log.ERROR)
		Logger.logError(LOG_TAG, "checkNetworkChange() - no active network!");
	    lastNetworkType = -1; // no network
	    lastWifiSsid = null;
	    return false;
	}
	
	int oldType = lastNetworkType, type = info.getType();
	
	if (Logger.level <= Log.DEBUG)
	    Logger.logDebug(LOG_TAG, "checkNetworkChange() - oldType=" + oldType + ", type=" + type);
	
	boolean ifRestartAgent = false;
	
	WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	
	// First sighting: record the type and, for Wi-Fi, the SSID, and ask for a restart.
	if (oldType == -1) {
	    lastNetworkType = type;
	    // wifi will have ssid
	    if (lastNetworkType == ConnectivityManager.TYPE_WIFI) {
		WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
		lastWifiSsid = wifiInfo.getSSID();
	    } else {
		lastWifiSsid = null;
	    }
	    
	    if (Logger.level <= Log.DEBUG)
		Logger.logDebug(LOG_TAG, "checkNetworkChange() - first network type switch, so need to restart notification handler!");
	    ifRestartAgent = true;
	} else if (oldType != type) {
	    // A new type counts only once the old network is gone or disconnected; while the old one
	    // is still up, the record is left alone and false is returned, so the next call compares
	    // against the old type again.
	    NetworkInfo oldInfo = cm.getNetworkInfo(oldType);
	    if (oldInfo == null || oldInfo.getState() == NetworkInfo.State.DISCONNECTED) {
		lastNetworkType = type;
		if (lastNetworkType == ConnectivityManager.TYPE_WIFI) {
		    WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
		    if (wifiInfo !=null) {
			lastWifiSsid = wifiInfo.getSSID();
		    } else {
			lastWifiSsid = null;
		    }
		} else {
		    lastWifiSsid = null;
		}
		
		
		if (Logger.level <= Log.DEBUG)
		    Logger.logDebug(LOG_TAG, "checkNetworkChange() - network type switch, so need to restart notification handler! currentType:" + lastNetworkType);
		ifRestartAgent = true;
	    }
	} else {
	    // Same type: only Wi-Fi with a recorded SSID is compared. For example, recorded SSID A and
	    // current SSID B returns true and records B, while equal SSIDs, a non-Wi-Fi type or no
	    // recorded SSID return false.
	    if (lastWifiSsid != null && type == ConnectivityManager.TYPE_WIFI) {
		WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
		String wifiSsid = wifiInfo.getSSID();
		
		if (Logger.level <= Log.DEBUG)
		    Logger.logDebug(LOG_TAG, "checkNetworkChange() - currentWifiSSID=" + lastWifiSsid + ", wifiSSID=" + wifiSsid);

		if (wifiSsid != null && !wifiSsid.equals(lastWifiSsid)) {
		    lastNetworkType = type;
		    lastWifiSsid = wifiSsid;
		    
		    if (Logger.level <= Log.DEBUG)
			Logger.logDebug(LOG_TAG, "checkNetworkChange() - network wifi switch, so need to restart notification handler! currentType:" + lastNetworkType);
		    ifRestartAgent = true;
		}
	    }
	}
	
	return ifRestartAgent;
    }
}
