/*
 * Keeps messaging SDK state in a private SharedPreferences file named after the app package. It
 * stores registration IDs per push type, the notification ID history as a JSON array, and keys for
 * launches, bucket and SDK version. Every key ends with the package name. All writes go through
 * one shared editor and are committed at once. getInstance builds the single instance lazily from
 * the first Context passed, and later contexts are ignored.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;

final class PushPreferences {
    private static PushPreferences instance;

    final String firstLaunchKey;
    final String lastLaunchKey;
    final String lastNotificationKey;
    final String appTokenKey;

    final SharedPreferences prefs;
    final SharedPreferences.Editor editor;

    final String bucketKey;
    final String gcmAnalyticsKey;
    final String sdkVersionKey;

    private final String prefsName;
    private final String regIdKey;
    private final String admRegIdKey;
    private final String notificationIdsKey;

    private Context context;



    /**
     * Synchronized so that concurrent first calls build only one instance; the first caller's
     * Context is kept for later version-code lookups.
     */
    static synchronized PushPreferences getInstance(Context context){
        if(instance ==null){
            instance = new PushPreferences(context);
        }
        return instance;
    }


    private PushPreferences(Context context) {
        this.context = context;

        String pkgName = context.getPackageName();

        prefsName = "pref_message_sdk_app_" + pkgName;
        regIdKey = "key_message_sdk_reg_id_" + pkgName;
        admRegIdKey = "key_message_sdk_adm_reg_id_" + pkgName;
        appTokenKey = "key_message_sdk_app_token_" + pkgName;
        gcmAnalyticsKey = "key_message_sdk_GCM_analytics" + pkgName;
        firstLaunchKey = "key_message_sdk_first_launch_time_" + pkgName;
        lastLaunchKey = "key_message_sdk_last_launch_time_" + pkgName;
        lastNotificationKey = "key_message_sdk_last_notification_time_" + pkgName;
        bucketKey = "key_message_sdk_bucket_" + pkgName;
        notificationIdsKey = "key_message_sdk_notification_id_list_" + pkgName;
        sdkVersionKey = "key_message_sdk_messaging_sdk_version_" + pkgName;

        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // The save methods all reuse this one editor, and each put is followed by commit, which
        // writes before returning.
        editor = prefs.edit();
    }

    /**
     * Gets the stored registration ID for the given type. For GCM, null is returned if the app has been updated
     * since the last registration.
     *
     * @return registration ID, or null if no matching registration ID is found
     */
    final String getRegistrationId(String type) {
        // type must not be null, because the first comparison calls equals on it.
        if (type.equals(PushServiceBase.tcpType)) {
            return prefs.getString(appTokenKey, null);
        }else if (type.equals(PushServiceBase.gcmType)) {
            // The MIN_VALUE default means an ID stored without a version never matches. For
            // example, an ID saved at version 12 while the app is now at 13 returns null.
            int registeredVersion = prefs.getInt("version", Integer.MIN_VALUE);
            int currentVersion = getAppVersionCode(context);
            if (registeredVersion != currentVersion) {
                return null;
            }
            return prefs.getString(regIdKey, null);
        }else if(PushServiceBase.admType.equals(type)){
            return prefs.getString(admRegIdKey,null);
        }else{
            return null;
        }
    }

    /**
     * Unknown types are ignored. A null regId clears the entry, which is how AppTokenFetcher drops
     * the TCP token; getRegistrationId then returns null.
     */
    final void saveRegistrationId(String regId, String type){
        if (type.equals(PushServiceBase.tcpType)) {
            editor.putString(appTokenKey, regId).commit();
        } else if (type.equals(PushServiceBase.gcmType)) {
            int appVersion = getAppVersionCode(context);
            // Records the current version code so that getRegistrationId drops this ID after an
            // app update.
            editor.putString(regIdKey, regId).putInt("version", appVersion).commit();
        } else if(PushServiceBase.admType.equals(type)){
            editor.putString(admRegIdKey,regId).commit();
        }
    }

    /**
     * Tells a stored bucket apart from the 0 that getBucket returns when none exists.
     */
    final boolean hasBucket() {
        return prefs.contains(bucketKey);
    }

    final int getBucket() {
        return prefs.getInt(bucketKey, 0);
    }

    final LinkedList<String> getNotificationIds() {
        // A missing key or malformed JSON yields an empty list; a new list is built on every call,
        // so callers may change it.
        if (!prefs.contains(notificationIdsKey)) {
            return new LinkedList<String>();
        }
        try {
            return parseIdList(new JSONArray(prefs.getString(notificationIdsKey, "")));
        } catch (JSONException e) {
            return new LinkedList<String>();
        }
    }

    final void saveNotificationIds(LinkedList<String> notificationIds) {
        editor.putString(notificationIdsKey, toJson(notificationIds).toString()).commit();
    }

    private static LinkedList<String> parseIdList(JSONArray jsonIds) {
        LinkedList<String> list = new LinkedList<String>();
        // Skip ids that appear to be broken
        for (int i = 0; i < jsonIds.length(); i++) {
            try {
                list.add(jsonIds.getString(i));
            } catch (JSONException ignored) {
            }
        }
        return list;
    }

    /**
     * A null list is saved as an empty array "[]".
     */
    private static JSONArray toJson(LinkedList<String> ids) {
        JSONArray array = new JSONArray();
        if (ids != null) {
            for (String id : ids) {
                array.put(id);
            }
        }
        return array;
    }

    /**
     * Looks up the app's own package and rethrows the checked lookup failure as unchecked.
     */
    private static int getAppVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }
}
